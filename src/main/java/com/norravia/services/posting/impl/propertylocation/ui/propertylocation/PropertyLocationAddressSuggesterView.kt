/*
 * Renders an address field with an exposed dropdown of place suggestions for choosing a property
 * location. It keeps the typed text and the menu's open flag as local state. Each edit updates
 * that text and is forwarded to the caller, and the menu opens or closes with the text, focus and
 * uiState. uiState selects the dropdown content: a loading view, the suggestion list, or none,
 * which collapses the menu.
 */
package com.norravia.services.posting.impl.propertylocation.ui.propertylocation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxTextField
import app.location.selection.PlaceDetails
import com.norravia.services.posting.impl.propertylocation.ui.PropertyLocationViewModel.UiState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PropertyLocationAddressSuggesterView(
    locationAddresses: List<PlaceDetails>,
    address: String = "",
    uiState: UiState,
    isEnabled: Boolean,
    onAddressLocationTextChange: (String) -> Unit,
    onAddressLocationClick: (PlaceDetails) -> Unit,
    onEditAddressManually: () -> Unit,
    trackPostingLocationClick: () -> Unit,
    ) {
    // State for the search query
    val addressState = remember { mutableStateOf(address) }
    // State for the dropdown menu
    val expanded = remember { mutableStateOf(false) }

    // Keyed on the text, this reruns after every change: "Oslo" opens the menu, while "" or "  "
    // closes it.
    LaunchedEffect(key1 = addressState.value) {
        expanded.value = addressState.value.isNotBlank()
    }

    Column {
        // Dropdown menu
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = !expanded.value },
            modifier = Modifier.padding(bottom = 16.dp)
        ) {
            // remember has no keys, so the address parameter only seeds the field's first value,
            // and later text comes from local edits or the suggestion list.
            OlxTextField(
                value = addressState.value,
                onValueChange = { addressState.value = it
                    onAddressLocationTextChange(it)},
                modifier = Modifier
                    .fillMaxWidth(),
                placeholder = PropertyLocationSingletons.enterAddressLabel,
                enabled = isEnabled,
                maxLines = 1,
                onFocusChange = {
                    if (it) {
                        // Tracking fires only on gaining focus, but the focus flag always sets
                        // expanded, so losing focus closes the menu.
                        trackPostingLocationClick()
                    }
                    expanded.value = it
                },
            )
            when (uiState) {
                UiState.Loading -> {
                    DropdownMenuLoadingState(
                        expanded = expanded.value,
                        onExpandedChange = { expanded.value = it }
                    )
                }

                // These three states share the suggestion list, which can rewrite the text through
                // onAddressChange and so also rerun the effect above.
                UiState.Continue, UiState.Error, UiState.MapLocation -> DropdownMenuContinueState(
                    expanded = expanded.value,
                    locationAddresses = locationAddresses,
                    address = addressState.value,
                    onAddressLocationClick = onAddressLocationClick,
                    onAddressChange = { addressState.value = it },
                    onEditAddressManually = onEditAddressManually
                )

                UiState.Success -> {
                    // Success shows no dropdown content and forces the menu closed on each
                    // composition in this state.
                    expanded.value = false
                }
            }


        }
    }
}

/**
 * An empty receiver yields a fresh empty state list, and any other list is copied into a new state
 * list.
 */
private fun List<String>.toSnapshotStateList(): SnapshotStateList<String> {
    return if (this.isNotEmpty()) this.toMutableStateList() else mutableStateListOf()
}
