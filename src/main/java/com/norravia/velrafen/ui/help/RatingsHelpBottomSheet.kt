/*
 * Shows a modal help sheet about ratings that opens itself when first composed and tells the
 * caller when the user has dismissed it. RatingsHelpBottomSheet owns the sheet state, the back
 * handling and two callbacks that open help URLs in a web view. Content lays out the sheet body.
 * The two InfoRow overloads draw an icon next to a sentence with bold and clickable phrases. The
 * sheet is animated open only once per entry into composition, so the caller is expected to drop
 * it from composition after onBottomSheetHidden.
 */
package com.norravia.velrafen.ui.help

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import resources.StringResources
import app.drawable.DrawableIds
import ratingresources.RatingDrawableIds
import ratingresources.RatingStringResources
import com.norravia.design.components.OlxButton
import com.norravia.design.components.addBoldStyle
import com.norravia.design.components.addClickableStyle
import com.norravia.design.core.compose.LocalOlxAccentColors
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.titleTextStyle
import com.norravia.design.core.compose.typography.toHeadingStyle
import com.norravia.design.core.compose.typography.asLinkStyle
import com.norravia.velrafen.ui.BottomSheetHandle
import kotlinx.coroutines.launch
import web.WebViewLauncher

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RatingsHelpBottomSheet(
    showOldRatingsHelp: Boolean,
    onBottomSheetHidden: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Guards against the sheet's initial Hidden value. Without it, the effect below would call
    // onBottomSheetHidden on the very first composition, before show() has run.
    var bottomSheetShown by remember { mutableStateOf(false) }
    // With skipHalfExpanded the sheet moves between Hidden and Expanded only, so the HalfExpanded
    // branch below is expected to do nothing.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // Keyed on Unit, so the opening animation starts once when this composable enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) { scope.launch { state.show() } }
    val bottomSheetValue = state.currentValue
    // Restarts each time the sheet settles in a new value. For example, it sees Hidden with the
    // flag false and does nothing, then Expanded and sets the flag, then Hidden again and fires
    // the callback exactly at that point.
    LaunchedEffect(bottomSheetValue) {
        // Report hiding only after the sheet has been fully shown once
        when (bottomSheetValue) {
            ModalBottomSheetValue.Hidden -> if (bottomSheetShown) onBottomSheetHidden()
            ModalBottomSheetValue.Expanded -> bottomSheetShown = true
            ModalBottomSheetValue.HalfExpanded -> Unit
        }
    }
    // The URL is read from a string resource at click time and opened with the composition's
    // context.
    val onOldRatingsHelpClick = {
        WebViewLauncher.open(
            context = context,
            url = context.getString(RatingStringResources.rm_old_rating_help_url),
        )
    }
    val onLearnMoreClick = {
        WebViewLauncher.open(
            context = context,
            url = context.getString(RatingStringResources.rm_rating_help_url),
        )
    }
    // A back press animates the sheet closed instead of leaving the screen. The resulting Hidden
    // value then reaches the effect above, which reports the dismissal.
    BackHandler { scope.launch { state.hide() } }

    // The empty content means only the sheet and a 75% black scrim are drawn over whatever the
    // caller shows behind it.
    ModalBottomSheetLayout(
        sheetContent = {
            Content(
                showOldRatingsHelp = showOldRatingsHelp,
                onOldRatingsHelpClick = onOldRatingsHelpClick,
                onLearnMoreClick = onLearnMoreClick,
            )
        },
        sheetState = state,
        scrimColor = Color.Black.copy(alpha = .75f),
        content = {},
    )
}

/**
 * Stacks the handle, title, verified-rating row, optional old-rating row and call-to-action
 * button, centred horizontally on the surface colour.
 */
@Composable
internal fun Content(
    showOldRatingsHelp: Boolean,
    onOldRatingsHelpClick: () -> Unit,
    onLearnMoreClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(olxColors.backgrounds.surface)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BottomSheetHandle()
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = StringResources.rm_rating_help_title),
            color = olxColors.texts.primary,
            style = titleTextStyle.toHeadingStyle(),
        )
        Spacer(modifier = Modifier.height(16.dp))
        InfoRow(
            icon = DrawableIds.olx_ic_delivery,
            infoText = stringResource(StringResources.rm_rating_help_rating_verified_info),
            boldText = stringResource(StringResources.rm_rating_help_rating_verified_info_bold),
        )
        // The second bold phrase becomes null when its string is blank, and InfoRow filters out
        // nulls before styling. A blank string therefore adds no bold span.
        if (showOldRatingsHelp) {
            Spacer(modifier = Modifier.height(16.dp))
            InfoRow(
                icon = RatingDrawableIds.olx_ic_rating,
                infoText = stringResource(StringResources.rm_rating_help_old_rating_info),
                boldTexts = listOf(
                    stringResource(StringResources.rm_rating_help_old_rating_info_bold),
                    stringResource(StringResources.rm_rating_help_old_rating_info_bold_2)
                        .takeIf(String::isNotBlank),
                ),
                clickableText = stringResource(StringResources.rm_rating_help_old_rating_info_clickable),
                onClick = onOldRatingsHelpClick,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        OlxButton(text = stringResource(id = StringResources.rm_rating_help_cta), onClick = onLearnMoreClick)
    }
}

/**
 * Convenience overload for a single bold phrase. It wraps the phrase in a list and delegates to
 * the list version.
 */
@Composable
private fun InfoRow(
    @DrawableRes icon: Int,
    infoText: String,
    boldText: String,
    clickableText: String? = null,
    onClick: () -> Unit = {},
) {
    InfoRow(icon, infoText, listOf(boldText), clickableText, onClick)
}

/**
 * Draws a circular icon followed by the styled sentence. When clickableText is null, the default
 * empty onClick makes taps do nothing.
 */
@Composable
private fun InfoRow(
    @DrawableRes icon: Int,
    infoText: String,
    boldTexts: List<String?>,
    clickableText: String? = null,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The padding comes after clip and background, so the 48dp circle keeps its full size and
        // the icon is inset 9dp on each side, leaving 30dp for the drawing.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(LocalOlxAccentColors.current.icon.background)
                .padding(9.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The whole sentence is appended first, and the bold and link styles are then applied over
        // it. The link style is added only when a clickable phrase was given.
        val text = buildAnnotatedString {
            append(infoText)
            addBoldStyle(infoText, boldPhrase = boldTexts.filterNotNull())
            if (clickableText != null) {
                addClickableStyle(
                    infoText,
                    mapOf(clickableText to ""),
                    bodyTextStyle.asLinkStyle().copy(color = olxColors.texts.secondary),
                )
            }
        }
        // The tap offset is ignored, so a tap anywhere on the text runs onClick, not just a tap on
        // the link phrase.
        ClickableText(
            text = text,
            style = bodyTextStyle.copy(color = olxColors.texts.secondary),
            onClick = { onClick() },
        )
    }
}
