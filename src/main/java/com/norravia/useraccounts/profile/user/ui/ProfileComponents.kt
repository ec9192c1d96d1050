/*
 * Shared Compose pieces for the user profile screens: a full-screen loading indicator, an error
 * view, section headers with a visibility eye icon and tooltip, a plain or bordered section card,
 * label/value rows, and fixed-size spacers and a divider. A screen typically places headers,
 * label/value rows and dividers inside UserProfileSectionBackground, whose ColumnScope content
 * slot lets callers use column-specific modifiers. Only the section header keeps any state: a
 * remembered flag that opens its tooltip. Colours come from olxColors() and text styles from the
 * design system's typography helpers.
 */
package com.norravia.useraccounts.profile.user.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.components.ProgressIndicator as OlxProgressIndicator
import com.norravia.design.components.OutlineButton
import com.norravia.design.components.olxClickable
import com.norravia.design.components.tooltip.AnchorEdge
import com.norravia.design.components.tooltip.Tooltip
import com.norravia.design.components.tooltip.tooltipStyle
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.olxColors
import app.ui.NestedScrollableOlxError
import app.ui.OlxError
import ui.error.toOlxError as toErrorUiState
import app.drawable.DrawableIds
import resources.StringResources

/**
 * Fills all available space and centres the indicator, so it suits whole-screen loading rather
 * than inline use; the test tag lets UI tests find it.
 */
@Composable
fun UserProfileProgressIndicator() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        OlxProgressIndicator(
            modifier = Modifier
                .testTag(tag = "FullScreenProgressIndicator")
                .padding(vertical = 16.dp)
        )
    }
}

/**
 * Converts the throwable into an error UI state whose button runs onButtonClick. A non-null
 * connection selects NestedScrollableOlxError so the error joins the parent's nested scrolling;
 * null selects plain OlxError. Both branches use the same "Error" test tag, so tests need not know
 * which branch ran.
 */
@Composable
internal fun UserProfileError(
    errorThrowable: Throwable,
    connection: NestedScrollConnection?,
    onButtonClick: () -> Unit
) {
    connection?.let {
        NestedScrollableOlxError(
            modifier = Modifier.testTag(tag = "Error"),
            error = errorThrowable.toErrorUiState(onButtonClick),
            scrollConnection = connection
        )
    } ?: run {
        OlxError(
            modifier = Modifier.testTag(tag = "Error"),
            error = errorThrowable.toErrorUiState(onButtonClick)
        )
    }
}

@Composable
internal fun UserProfileSectionHeader(
    text: String,
    modifier: Modifier = Modifier,
    visibility: UserProfileSectionVisibility? = null,
    onTooltipClick: () -> Unit,
    tooltipContent: (@Composable (() -> Unit))? = null,
) {
    Row(
        modifier = modifier
    ) {
        // Set once the visibility icon is clicked, drives the tooltip
        val tooltipVisible = remember { mutableStateOf(false) }

        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text.uppercase(),
                style = TypographyStyles.bold(SmallCapsStyles.small()).copy(color = olxColors().text.subdued)
            )
            Spacer(Modifier.width(5.dp))
            // With a null visibility the header shows only the title, with no icon and no tooltip.
            visibility?.let {
                Box {
                    // Both this when and the hint when are expressions over the enum and must be
                    // exhaustive, so adding a UserProfileSectionVisibility constant will not
                    // compile until both get a branch.
                    val icon = when (visibility) {
                        UserProfileSectionVisibility.VISIBLE -> DrawableIds.olx_ic_eye
                        UserProfileSectionVisibility.HIDDEN -> DrawableIds.olx_ic_eye_hidden
                    }
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .testTag(tag = "SectionHeaderTooltip")
                            .olxClickable {
                                // The caller's callback runs before the flag is set, so it sees
                                // the tap before the tooltip opens.
                                onTooltipClick.invoke()
                                tooltipVisible.value = true
                            },
                        colorFilter = ColorFilter.tint(olxColors().icon.primary)
                    )
                    val style = tooltipStyle(
                        backgroundColor = olxColors().tooltip.background,
                        cornerRadius = 8.dp
                    )
                    val hint = when (visibility) {
                        UserProfileSectionVisibility.VISIBLE ->
                            stringResource(StringResources.uacc_user_profile_visibility_visible_hint)
                        UserProfileSectionVisibility.HIDDEN ->
                            stringResource(StringResources.uacc_user_profile_visibility_hidden_hint)
                    }
                    // Placing the tooltip in the same Box as the icon anchors it to the icon's top
                    // edge, with the hint text matching the shown eye state.
                    Tooltip(
                        AnchorEdge.Top,
                        tooltipVisible,
                        style,
                        showArrow = true,
                        text = hint
                    )
                }
            }
        }
        // The weighted spacer takes the remaining row width, pushing tooltipContent to the far
        // right; defaultMinSize asks for at least a 4 dp gap between the title group and that
        // trailing slot.
        Spacer(modifier = Modifier.defaultMinSize(minWidth = 4.dp).weight(1f))
        // Optional trailing slot, for example an edit icon; when null, the row holds only the
        // title group and spacer.
        tooltipContent?.invoke()
    }
}

/**
 * A centred outline button used as a section's empty-state action, with 35 dp above and 12 dp
 * below.
 */
@Composable
internal fun UserProfileSectionEmptyState(buttonText: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 35.dp, bottom = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        OutlineButton(
            text = buttonText,
            textStyle = TypographyStyles.bold(OlxTypography.body()),
            onClick = onClick
        )
    }
}

@Composable
internal fun UserProfileSectionBackground(
    modifier: Modifier = Modifier,
    bordered: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    // The same shape is used for the border and the background, so both share the 4 dp rounded
    // corners.
    val shape = RoundedCornerShape(4.dp)
    val borderedModifier = if (bordered) {
        modifier.border(1.dp, olxColors().border.primary, shape)
    } else {
        modifier
    }
    // Modifier order matters: background comes before padding, so the surface colour also fills
    // the 16/24 dp padding. The optional border wraps everything outside it.
    Column(
        modifier = borderedModifier
            .background(olxColors().background.surface, shape)
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Passing this as the receiver gives the content ColumnScope, so callers can use
        // Column-only modifiers such as weight.
        content.invoke(this)
    }
}

/**
 * Unlike the header's eye icon, which uses olxClickable, this uses the plain foundation clickable.
 */
@Composable
internal fun UserProfileSectionEditIcon(onEditClick: () -> Unit) {
    Icon(
        painter = painterResource(DrawableIds.olx_ic_square_edit_outline),
        contentDescription = null,
        modifier = Modifier
            .testTag(tag = "SectionHeaderEditButton")
            .clickable {
                onEditClick.invoke()
            },
        tint = olxColors().icon.primary
    )
}

/**
 * Lays out label, an 8 dp gap, the value or a placeholder, an optional hint, and optional bottom
 * space. With the defaults and no hint, the layout is label, 8 dp, value, 16 dp. With a hint, the
 * hint follows `spacing` (4 dp). Passing trailingSpacing = null removes the bottom gap.
 */
@Composable
internal fun UserProfileLabelAndValue(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    hint: String? = null,
    spacing: Dp = 4.dp,
    trailingSpacing: Dp? = 16.dp,
    highlighted: Boolean = false,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = label, style = OlxTypography.label().copy(color = olxColors().text.strong))
        Spacer(Modifier.height(8.dp))
        // Only a truly empty string shows the "not specified" placeholder; a value of spaces is
        // rendered as it stands.
        when (value.isEmpty()) {
            true -> UserProfileNotSpecifiedText()
            false -> UserProfileValueText(text = value, highlighted = highlighted)
        }
        hint?.let {
            Spacer(Modifier.height(spacing))
            Text(text = hint, style = OlxTypography.caption().copy(color = olxColors().text.secondary))
        }
        trailingSpacing?.let {
            Spacer(Modifier.height(trailingSpacing))
        }
    }
}

@Composable
internal fun UserProfileValueText(text: String, highlighted: Boolean) {
    // highlighted switches the colour from text.primary to text.strong; size and weight stay the
    // body style.
    Text(
        text = text,
        style = OlxTypography.body().copy(
            color = if (highlighted) olxColors().text.strong else olxColors().text.primary
        )
    )
}

@Composable
internal fun UserProfileNotSpecifiedText() {
    // Uses the subdued colour so a missing value reads as secondary to real values.
    Text(
        text = stringResource(StringResources.uacc_user_profile_not_specified),
        style = OlxTypography.body().copy(color = olxColors().text.subdued)
    )
}

@Composable
internal fun UserProfileDivider() {
    // A 1 dp line in the divider border colour, for separating rows inside a section.
    Divider(
        thickness = 1.dp,
        color = olxColors().border.divider
    )
}

/**
 * The three spacers give fixed vertical gaps of 16, 24 and 32 dp.
 */
@Composable
internal fun UserProfileSmallSpacer() {
    Spacer(Modifier.height(16.dp))
}

@Composable
internal fun UserProfileMediumSpacer() {
    Spacer(Modifier.height(24.dp))
}

@Composable
internal fun UserProfileBigSpacer() {
    Spacer(Modifier.height(32.dp))
}

@Composable
internal fun EditUserProfileRequiredFieldsInfo() {
    // Caption-sized note in the tertiary colour about required fields on edit screens.
    Text(
        text = stringResource(StringResources.uacc_user_profile_fields_required),
        style = OlxTypography.caption().copy(color = olxColors().text.tertiary)
    )
}

@Composable
internal fun EditUserProfileSectionSubHeader(text: String) {
    // Bold subheading in the primary text colour, with no padding of its own; callers add spacing
    // around it.
    Text(
        text = text,
        style = TypographyStyles.bold(HeadingStyles.subheading()).copy(color = olxColors().text.primary)
    )
}
