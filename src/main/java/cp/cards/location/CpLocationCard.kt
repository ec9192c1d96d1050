/*
 * Draws a location preferences block made of an uppercase caption header followed by either the
 * chosen location text or an add-location button. CpLocationCard picks a card or an inline layout
 * and hands off to LocationSection, which composes LocationHeaderTitle and then LocationTextRow or
 * the button. The single openLocationChooserAction callback receives true when the edit icon is
 * tapped and false when the add button is tapped. A range selector appears below the text only
 * when a non-blank locationDesc reaches LocationTextRow, and the card layout never allows that
 * because it always passes null.
 */
package cp.cards.location

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.syletia.jobs.design.DrawableResources
import com.syletia.jobs.design.StringResources
import app.drawable.StringResources as CpStringResources

/**
 * In card mode the locationDesc argument is ignored and title is passed unchanged; in inline mode
 * a blank title is turned into null before being passed on.
 */
@Composable
fun CpLocationCard(
    title: String? = null,
    range: Int? = null,
    locationDesc: String? = null,
    allLocationRanges: List<*>,
    backgroundColor: Color = getTokens().backgroundColors().cardBackground(),
    isCard: Boolean = true,
    openLocationChooserAction: (Boolean) -> Unit,
    cancelAction: () -> Unit,
    saveLocationDetailsAction: (Any?) -> Unit
) {
    if (isCard) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp, top = 16.dp, end = 16.dp
                ),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = backgroundColor
        ) {
            LocationSection(
                title,
                range,
                null,
                allLocationRanges,
                openLocationChooserAction,
                cancelAction,
                saveLocationDetailsAction)
        }

    } else {
        // The takeIf turns a blank title into null, so later checks behave the same for blank and
        // missing titles.
        LocationSection(
            title.takeIf { !it.isNullOrBlank() },
            range,
            locationDesc,
            allLocationRanges,
            openLocationChooserAction,
            cancelAction,
            saveLocationDetailsAction)
    }
}

@Composable
fun LocationHeaderTitle(
    title: String?,
    openLocationChooserAction: (Boolean) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            stringResource(CpStringResources.cp_preferences_location_title).uppercase(),
            modifier = Modifier.padding(
                top = 4.dp
            ),
            style = SmallCapsStyles.captionSmall
        )
        // The edit icon needs a non-blank title, so an inline section that has only locationDesc
        // shows no edit icon.
        if (!title.isNullOrBlank()) {
            // Keying remember on the callback keeps the same click lambda across recompositions
            // until a different openLocationChooserAction is supplied.
            val onEditLocationAction =
                remember(openLocationChooserAction) { { onEditLocationClick(openLocationChooserAction) } }

            Image(
                painterResource(DrawableResources.ic_edit_button),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(start = 7.dp)
                    .align(alignment = Alignment.CenterEnd)
                    .clickable(onClick = onEditLocationAction)
            )
        }
    }
}

/**
 * This is the edit path: the chooser is opened with true, which is distinct from the add button's
 * false.
 */
private fun onEditLocationClick(
    openLocationChooserAction: (Boolean) -> Unit
) {
    openLocationChooserAction.invoke(true)
}

/**
 * The header is always drawn, and the content below it depends on whether any location text
 * exists.
 */
@Composable
fun LocationSection(
    title: String?,
    range: Int?,
    locationDesc: String? = null,
    allLocationRanges: List<*>,
    openLocationChooserAction: (Boolean) -> Unit,
    cancelAction: () -> Unit,
    saveLocationDetailsAction: (Any?) -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        LocationHeaderTitle(title, openLocationChooserAction)
        // If either field is non-blank, the text row is shown; if both are null or blank, the add
        // button takes its place.
        if (!title.isNullOrBlank() || !locationDesc.isNullOrBlank()) {
            LocationTextRow(
                modifier = Modifier.align(alignment = Alignment.Start),
                title,
                range,
                locationDesc,
                allLocationRanges,
                cancelAction,
                saveLocationDetailsAction
            )
        } else {
            tertiaryButton(
                Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(top = 10.dp),
                Modifier.padding(horizontal = 2.dp),
                stringResource(CpStringResources.cp_zero_recommendations_add_location),
                onClick = remember(openLocationChooserAction) {
                    { onAddLocationClick(openLocationChooserAction) }
                }
            )
        }
    }
}

/**
 * This is the add path: the chooser is opened with false.
 */
private fun onAddLocationClick(
    openLocationChooserAction: (Boolean) -> Unit
) {
    openLocationChooserAction.invoke(false)
}

@Composable
fun LocationTextRow(
    modifier: Modifier,
    title: String?,
    range: Int?,
    locationDesc: String? = null,
    allLocationRanges: List<*>,
    cancelAction: () -> Unit,
    saveLocationDetailsAction: (Any?) -> Unit
) {
    Row(
        modifier = modifier.padding(top = 6.dp)
    ) {

        // For example, locationDesc "A" with title "B" displays A, while a null or blank
        // locationDesc falls back to B.
        val locationDescription = when {
            !locationDesc.isNullOrBlank() -> locationDesc
            else -> title
        }
        Text(buildAnnotatedString {
            withStyle(OlxTypography.bodyText.copy(color = getTokens().textColors().primary()).toSpanStyle()) {
                append(locationDescription)
            }
            // The range is only shown when no location description was given at all
            if (locationDesc == null && range != null) {
                // This text follows the description in secondary color within the same Text, so
                // title "B" with range 25 renders B and then the formatted range string. A blank
                // but non-null locationDesc still suppresses it.
                withStyle(OlxTypography.bodyText.copy(color = getTokens().textColors().secondary()).toSpanStyle()) {
                    append(stringResource(StringResources.location_range_format, range))
                }
            }
        })
    }

    when {
        // The selector sits outside the Row, so it stacks below it in the caller's Column.
        // allLocationRanges is cast to List<Int> here, and the cancel and save callbacks are
        // forwarded unchanged.
        !locationDesc.isNullOrBlank() ->
            LocationRangeSelectionView(allLocationRanges as List<Int>,
                cancelAction,
                saveLocationDetailsAction)
    }
}
