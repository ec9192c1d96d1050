/*
 * Renders a two-option picker that lets a poster choose whether the listing shows a general area
 * or an exact address, and reports each choice as a MapLocationMode. The public composable keeps
 * one remembered boolean; both options read it, so exactly one of them appears selected at a time.
 * Each option's click first flips that boolean and then calls updateLocationSelection. An effect
 * keyed on the default value resets the boolean and fires one of the two tracking callbacks.
 */
package com.norravia.services.posting.impl.propertylocation.ui.propertylocation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxRadioButton
import com.norravia.design.components.SelectableCard
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.services.posting.impl.propertylocation.domain.model.MapLocationMode
import app.drawable.DrawableIds
import resources.StringResources

/**
 * Draws one radio-style option card with a radio button, an icon and a two-line text block; it
 * keeps no state, and the caller decides isSelected and what onClick does.
 */
@Composable
private fun LocationAddressOption(
    modifier: Modifier = Modifier,
    cityName: AnnotatedString,
    description: AnnotatedString,
    isSelected: Boolean,
    imageRes: Int,
    onClick: () -> Unit
) {
    // The selectable modifier gives the card radio-button semantics for accessibility, with
    // selection taken from isSelected.
    SelectableCard(
        false,
        isSelected,
        onClick,
        modifier.selectable(
            selected = isSelected, enabled = true, role = Role.RadioButton, onClick = onClick
        ),
        false
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button receives no click handler here, so taps are handled only through
            // the card's onClick.
            OlxRadioButton(
                selected = isSelected,
                modifier = Modifier.padding(end = 16.dp)
            )
            // Because padding comes after size, the 56dp box keeps 16dp at its end, leaving the
            // icon a 40dp-wide by 56dp-high area. A null contentDescription marks the image as
            // decorative.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .padding(end = 16.dp),
                contentScale = ContentScale.Fit,
            )
            Column {
                Text(
                    text = cityName,
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = OlxTypography.title,
                )
                Text(
                    text = description,
                    style = OlxTypography.description,
                )
            }
        }
    }
}

@Composable
fun PropertyLocationSelectorView(
    isExactLocationDefault: Boolean = false,
    updateLocationSelection: (MapLocationMode) -> Unit,
    trackShowGeneralAreaClickOnPosting: () -> Unit,
    trackShowAddressClickOnPosting: () -> Unit
) {
    // The value is remembered, so on recomposition it keeps the user's last click rather than
    // returning to isExactLocationDefault; only the effect below resets it.
    val isExactLocation = remember { mutableStateOf(isExactLocationDefault) }

    // Re-sync the selection with the default and report the resulting mode.
    LaunchedEffect(isExactLocationDefault) {
        isExactLocation.value = isExactLocationDefault
        // This runs on first composition and again each time isExactLocationDefault changes: true
        // fires the address tracker, false fires the general-area tracker.
        if (isExactLocation.value) {
            trackShowAddressClickOnPosting()
        } else {
            trackShowGeneralAreaClickOnPosting()
        }
    }

    Column {
        Text(
            text = stringResource(StringResources.services_booking_property_location_mode),
            modifier = Modifier.padding(bottom = 16.dp),
            style = OlxTypography.title.emphasized(),
        )

        // This option is selected when isExactLocation is false; clicking it sets false and
        // reports GENERAL_AREA.
        LocationAddressOption(
            modifier = Modifier.padding(bottom = 16.dp),
            cityName = AnnotatedString(
                stringResource(StringResources.services_booking_show_general_area),
            ),
            description = AnnotatedString(
                stringResource(StringResources.services_booking_general_area_description),
            ),
            isSelected = !isExactLocation.value,
            imageRes = DrawableIds.ic_map_radius,
            onClick = {
                isExactLocation.value = false
                updateLocationSelection(MapLocationMode.GENERAL_AREA)
            }
        )

        // This option mirrors the one above: it is selected when isExactLocation is true, and
        // clicking it sets true and reports EXACT_ADDRESS.
        LocationAddressOption(
            modifier = Modifier.padding(bottom = 16.dp),
            cityName = AnnotatedString(
                stringResource(StringResources.services_booking_show_exact_address),
            ),
            description = AnnotatedString(
                stringResource(StringResources.services_booking_exact_address_description),
            ),
            isSelected = isExactLocation.value,
            imageRes = DrawableIds.ic_map,
            onClick = {
                isExactLocation.value = true
                updateLocationSelection(MapLocationMode.EXACT_ADDRESS)
            }
        )
    }
}
