/*
 * Builds the candidate profile dashboard card. From top to bottom it shows a title with an info
 * tooltip, a completion ring with a percentage, optional name, phone and email, a CV row, a
 * visibility section once completion reaches 75, and a full-width action button. The card keeps no
 * state of its own except whether the tooltip is shown; every tap is passed back up through the
 * callback parameters. CardVisibilityInterior draws the icon and label inside the visibility
 * section in both of its layouts, with and without a chosen visibility.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.norravia.common.extensions.fromHtml
import com.norravia.design.components.OlxButtons.ActionButton
import com.norravia.design.components.tooltip.AnchorEdge
import com.norravia.design.components.tooltip.Tooltip
import com.norravia.design.components.tooltip.tooltipStyle
import com.norravia.design.core.compose.LocalOlxColors as LocalAppColors
import com.norravia.design.core.compose.olxThemeTokens as ThemeTokens
import com.norravia.design.core.compose.typography.bodyText
import com.norravia.design.core.compose.typography.captionText
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.typography.heading3
import com.norravia.design.core.compose.typography.heading4
import com.norravia.design.core.compose.typography.labelText
import com.norravia.design.core.compose.typography.titleText
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility
import com.syletia.jobs.design.DrawableResources

import app.drawable.DrawableIds
import resources.StringResources

/**
 * The completion value drives several choices. The ring and the percentage text treat null as 0,
 * the visibility section needs a non-null value of at least 75, and the button label checks only
 * for an exact 0.
 */
@Composable
fun CardBasicInfo(
    completion: Int?,
    showContactDetails: Boolean,
    nameSurname: String,
    phone: String?,
    email: String?,
    cvLabel: String?,
    visibility: CandidateProfileVisibility?,
    openProfileTooltipAction: (seenAndClosed: Boolean) -> Unit,
    openProfileAction: () -> Unit,
    openCvOptionsAction: () -> Unit,
    openVisibilityOptionsAction: () -> Unit
) {
    // The card's outer padding is set on start, end and bottom only. The background is chained
    // after this padding, so it is drawn inside the padded bounds rather than under the margin.
    val profileModifier = Modifier
        .fillMaxSize()
        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
    Surface(
        modifier = profileModifier
            .background(LocalAppColors.current.greyShade1, RoundedCornerShape(4.dp)),
        elevation = 4.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The title has weight 1f, so it takes the free width and pushes the info icon to the
            // row's end.
            Row {
                Text(
                    text = stringResource(id = StringResources.cp_basic_your_profile),
                    modifier = Modifier.weight(1f),
                    style = heading4.copy(color = LocalAppColors.current.greyShade7)
                )

                Box {
                    // The state is remembered, so it survives recomposition. The MutableState
                    // object itself is handed to Tooltip, and this click handler is the only code
                    // here that sets it to true.
                    val tooltipVisible = remember { mutableStateOf(false) }
                    Icon(
                        painter = painterResource(id = DrawableIds.olx_ic_bratevo_info),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                            .clickable {
                                // The tooltip is shown first, and then the caller is told with
                                // false that the tooltip was opened but not yet closed.
                                tooltipVisible.value = true
                                openProfileTooltipAction(false)
                            },
                        tint = ThemeTokens.iconColors.info
                    )
                    // The tooltip is anchored on its top edge and offset 8dp downward, so it sits
                    // below the info icon with its arrow.
                    Tooltip(
                        AnchorEdge.Top,
                        tooltipVisible,
                        tooltipStyle(
                            ThemeTokens.backgroundColors.tooltip,
                            cornerRadius = 8.dp
                        ),
                        DpOffset(0.dp, 8.dp),
                        hasArrow = true,
                        message = stringResource(StringResources.cp_basic_tooltip),
                        actionText = stringResource(StringResources.okay),
                        onActionClick = {
                            openProfileTooltipAction(true)
                        }
                    )
                }
            }

            Row(modifier = Modifier.padding(top = 16.dp)) {
                // Full track drawn underneath the actual completion progress
                Box {
                    CircularProgressIndicator(
                        progress = 1f,
                        modifier = Modifier.size(68.dp),
                        color = LocalAppColors.current.greyShade6,
                        strokeWidth = 4.dp
                    )
                    // The foreground ring draws completion as a fraction on top of the grey full
                    // track. For example, 40 gives 0.4f and null gives 0f.
                    CircularProgressIndicator(
                        modifier = Modifier.size(68.dp),
                        progress = (completion ?: 0) / 100f,
                        color = LocalAppColors.current.getTealShade6Value(),
                        strokeWidth = 4.dp
                    )
                    // The avatar is 60dp with 4dp start and top padding inside a 68dp ring. That
                    // leaves 4 + 60 + 4 = 68dp, so the image is centred in the ring.
                    Image(
                        painter = painterResource(id = CandidateProfileIcons.ic_avatar_undefined),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp, top = 4.dp)
                            .size(60.dp)
                    )
                }
                Column(modifier = Modifier.padding(start = 16.dp, top = 8.dp)) {
                    Text(
                        text = stringResource(StringResources.cp_basic_completion),
                        modifier = Modifier.padding(top = 2.dp),
                        style = labelText.emphasized().copy(color = LocalAppColors.current.greyShade7)
                    )
                    // completion is defaulted to 0 before being passed to String.format, like the
                    // progress ring, so a null completion is formatted as 0.
                    Text(
                        text = String.format(
                            stringResource(
                                id = CandidateProfileStrings.percent_value
                            ), completion ?: 0
                        ),
                        style = heading3.emphasized().copy(color = LocalAppColors.current.greyShade7)
                    )
                }
            }
            // The name, phone and email rows render only when showContactDetails is true. Inside
            // that block the phone and email rows each appear only when their value is non-null,
            // and an empty string still produces a row.
            if (showContactDetails) {
                Text(
                    text = nameSurname,
                    style = titleText.copy(color = LocalAppColors.current.greyShade7),
                    modifier = Modifier.padding(top = 12.dp)
                )

                // The block uses the captured phone, which is smart-cast to non-null inside let,
                // rather than the lambda's it.
                phone?.let {
                    Row(modifier = Modifier.padding(top = 12.dp)) {
                        Image(
                            painter = painterResource(id = DrawableIds.olx_ic_call_thick),
                            contentDescription = null,
                            modifier = Modifier.size(13.dp)
                        )
                        Text(
                            text = phone,
                            style = bodyText.copy(color = LocalAppColors.current.greyShade7),
                            modifier = Modifier.padding(start = 10.dp)
                        )
                    }
                }
                email?.let {
                    Row(modifier = Modifier.padding(top = 8.dp)) {
                        // The email row starts with a bold "@" text glyph, while the phone row
                        // starts with an image.
                        Text(
                            text = "@",
                            style = bodyText.copy(
                                color = LocalAppColors.current.greyShade7,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Text(
                            text = email,
                            style = bodyText.copy(color = LocalAppColors.current.greyShade7),
                            modifier = Modifier.padding(start = 10.dp)
                        )
                    }
                }
            }

            // The clickable modifier comes after height(72) and padding(top = 16). The tap target
            // is therefore the 56dp below the padding, not the whole 72dp.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .padding(top = 16.dp)
                    .background(LocalAppColors.current.sectionBackground, RoundedCornerShape(4.dp))
                    .clickable { openCvOptionsAction() },
                color = LocalAppColors.current.greyShade6,
                elevation = 4.dp
            ) {
                Row(
                    modifier = Modifier.padding(start = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = DrawableIds.olx_ic_document),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    // When cvLabel is null, the row shows the attach-CV button text instead of a
                    // file label.
                    Text(
                        text = cvLabel ?: stringResource(id = StringResources.cp_ma_attach_cv_button),
                        modifier = Modifier.padding(start = 12.dp, end = 10.dp),
                        style = bodyText.copy(
                            color = LocalAppColors.current.greyShade7,
                            textDecoration = TextDecoration.Underline
                        )
                    )
                }
            }
            // Visibility options are offered only once the profile is at least 75% complete
            completion?.takeIf { it >= 75 }?.let {
                // A chosen visibility gets an 84dp grey box with a description line. With no
                // visibility the box is 64dp, uses the highlight background and has a single row.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .height(if (visibility != null) 84.dp else 64.dp)
                        .clickable { openVisibilityOptionsAction() },
                    shape = RoundedCornerShape(4.dp),
                    color = if (visibility != null) {
                        LocalAppColors.current.greyShade6
                    } else {
                        LocalAppColors.current.highlightBackground
                    }
                ) {
                    if (visibility != null) {
                        Column(modifier = Modifier.padding(start = 12.dp, top = 16.dp)) {
                            Row {
                                // CardVisibilityInterior emits an Image and a Text without its own
                                // layout, so this Row places them side by side.
                                CardVisibilityInterior(visibility = visibility)
                            }
                            Text(
                                text = if (visibility == CandidateProfileVisibility.forEmployersToWhomApplied) {
                                    stringResource(id = StringResources.cp_basic_visibility_on_description)
                                } else {
                                    stringResource(id = StringResources.cp_basic_visibility_off_description)
                                },
                                modifier = Modifier.padding(start = 36.dp, end = 10.dp),
                                style = captionText.copy(color = LocalAppColors.current.secondaryText)
                            )
                        }
                    } else {
                        // With no visibility, the prompt row is centred vertically in the 64dp box
                        // instead of being padded from the top.
                        Row(
                            modifier = Modifier.padding(start = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CardVisibilityInterior(visibility = null)
                        }
                    }
                }
            }
            // The label is chosen by comparing with 0 only. Completion 0 gives the create label,
            // while null, 40 or 100 give the update label.
            val buttonText = stringResource(
                id = if (completion != 0) {
                    StringResources.cp_basic_update_profile
                } else {
                    StringResources.cp_basic_create
                }
            )
            // The button is 64dp high including its 16dp top padding, which spaces it from
            // whichever section sits above it.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .padding(top = 16.dp),
                textModifier = Modifier
                    .padding(horizontal = 2.dp),
                text = buttonText,
                textAlign = TextAlign.Center,
                onClick = { openProfileAction() }
            )
        }
    }
}

/**
 * Draws the tie icon and the visibility label as two sibling elements, so the caller must wrap
 * them in a Row or other layout. Null shows the prompt to set who can see the profile,
 * forEmployersToWhomApplied shows the "all" label, and any other value shows the "you" label. The
 * string goes through fromHtml and then toString, so Text receives a plain String, and the label
 * is underlined.
 */
@Composable
fun CardVisibilityInterior(visibility: CandidateProfileVisibility?) {
    Image(
        painter = painterResource(id = DrawableResources.ic_tie),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
    Text(
        text = stringResource(
            id = when (visibility) {
                // The null case is checked first because it is the state where the visibility
                // section has no chosen option yet.
                null -> StringResources.cp_basic_set_who
                // Any visibility value other than forEmployersToWhomApplied falls through to the
                // else branch.
                CandidateProfileVisibility.forEmployersToWhomApplied -> StringResources.cp_basic_visibility_all
                else -> StringResources.cp_basic_visibility_you
            }
        ).fromHtml().toString(),
        modifier = Modifier.padding(start = 12.dp),
        style = bodyText.copy(
            color = LocalAppColors.current.greyShade7,
            textDecoration = TextDecoration.Underline
        )
    )
}
