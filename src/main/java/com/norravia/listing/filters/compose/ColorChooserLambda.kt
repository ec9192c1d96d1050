/*
 * Shows a demo multi-select chooser of six color entries with color icons, keeping the selected
 * keys in a remembered Compose state list. render creates that state and passes its current value
 * to MultiParamChooserScreen. Item clicks and clear requests go through toggleItem and
 * clearSelection, which replace the whole list through writeList, so each change triggers
 * recomposition. Submit does nothing.
 */
package com.norravia.listing.filters.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.norravia.common.parameter.ValueModel

/**
 * Object-based implementation of colorChooser lambdas.
 * 
 * Renders a sample chooser with color values and color icons.
 */
object ColorChooserLambda {
    /**
     * Reads the list from state.
     */
    private fun readList(state: MutableState<List<String>>): List<String> = state.value

    /**
     * Writes the list to state.
     */
    private fun writeList(state: MutableState<List<String>>, value: List<String>) {
        state.value = value
    }

    /**
     * Toggles an item in the selection.
     */
    fun toggleItem(state: MutableState<List<String>>, item: String, checked: Boolean) {
        // For example, with ["green", "blue"], checking "red" gives ["green", "blue", "red"] and
        // unchecking "blue" gives ["green"]; checking a key already present appends a second copy.
        writeList(state, if (checked) readList(state) + item else readList(state) - item)
    }

    /**
     * Clears the selection.
     */
    fun clearSelection(state: MutableState<List<String>>) {
        writeList(state, emptyList())
    }

    /**
     * No-op callback.
     */
    fun noOp() {
    }

    @Composable
    fun render() {
        // remember keeps this state across recompositions, starting with the "green" and "blue"
        // keys selected.
        val selectedKeysState = remember { mutableStateOf(listOf("green", "blue")) }
        val demoItems = listOf(
            ValueModel("Red", "red"),
            ValueModel("Green", "green"),
            ValueModel("Blue", "blue"),
            ValueModel("Silver", "silver"),
            ValueModel("Gold", "gold"),
            ValueModel("Multicolor", "multicolor")
        )

        MultiParamChooserScreen(
            items = demoItems,
            selectedItems = readList(selectedKeysState),
            onItemClick = { item, checked -> toggleItem(selectedKeysState, item, checked) },
            onClearSelectedItems = { clearSelection(selectedKeysState) },
            onSubmit = { noOp() },
            iconType = MultiParamChooserIconType.Color
        )
    }
}
