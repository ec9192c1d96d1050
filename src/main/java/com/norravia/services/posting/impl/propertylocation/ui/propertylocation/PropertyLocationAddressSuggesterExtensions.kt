/*
 * Renders the dropdown bodies of an exposed address-suggestion field: one lists place suggestions
 * followed by a manual-entry button, the other shows a spinner while results load. The caller owns
 * the expanded flag and the typed address; these composables only report clicks and text changes
 * back through their callbacks. Each popup is non-focusable, so focus stays on the anchoring text
 * field while the user keeps typing. Both are extensions on the box scope because
 * exposedDropdownSize sizes the menu to the anchor field.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.norravia.services.posting.impl.propertylocation.ui.propertylocation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import strings.StringResources
import app.location.selection.PlaceDetails
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun ExposedDropdownMenuBoxScope.DropdownMenuContinueState(
    expanded: Boolean,
    locationAddresses: List<PlaceDetails>,
    address: String,
    onAddressLocationClick: (PlaceDetails) -> Unit,
    onAddressChange: (String) -> Unit,
    onEditAddressManually: () -> Unit,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { },
        modifier = Modifier
            .exposedDropdownSize()
            .fillMaxWidth(),
        properties = PopupProperties(focusable = false)
    ) {
        // One item per suggestion, in list order; an empty list leaves only the manual-entry
        // button below.
        locationAddresses.forEach { selectionOption ->
            DropdownMenuItem(onClick = {
                onAddressChange(selectionOption.primaryText)
                onAddressLocationClick(selectionOption)
            }) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column {
                        Text(
                            text = boldPartOfItemTextIfNeeded(selectionOption.primaryText, address, true),
                            style = OlxTypography.bodyMedium
                        )
                        Text(
                            text = selectionOption.secondaryText, style = OlxTypography.bodySmall.copy(
                                color = getTokens().text.secondary
                            )
                        )
                    }
                }
            }
        }
        // Always appended after the suggestions, giving a way out when no suggestion fits.
        EditManuallyButton(onEditManually = onEditAddressManually)
    }
}

@Composable
fun ExposedDropdownMenuBoxScope.DropdownMenuLoadingState(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onExpandedChange(false) },
        modifier = Modifier
            .exposedDropdownSize()
            .fillMaxWidth(),
        properties = PopupProperties(focusable = false)
    ) {
        // The empty click handler makes this row a plain holder for the progress indicator.
        DropdownMenuItem(onClick = { }) {
            CircularProgressIndicator()
        }
    }
}

@Composable
private fun ExposedDropdownMenuBoxScope.EditManuallyButton(
    onEditManually: () -> Unit
) {
    // Both the row and the inner button call onEditManually, so a tap anywhere in the row starts
    // manual entry.
    DropdownMenuItem(
        onClick = { onEditManually() },
        modifier = Modifier
            .exposedDropdownSize()
            .fillMaxWidth()
    ) {
        OlxButtons.tertiaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = StringResources.services_booking_enter_address_manually),
            onClick = {
                onEditManually()
            }
        )
    }
}
