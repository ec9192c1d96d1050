package com.norravia.listing.filters.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.norravia.common.parameter.ValueModel

/**
 * Object-based implementation of listChooser lambdas.
 * 
 * Renders a sample chooser with plain text values.
 */
object ListChooserLambda {
    /**
     * Reads the list from state.
     */
    fun readList(state: MutableState<List<String>>): List<String> = state.value

    /**
     * Writes the list to state.
     */
    fun writeList(state: MutableState<List<String>>, value: List<String>) {
        state.value = value
    }

    /**
     * Toggles an item in the selection.
     */
    fun toggleItem(state: MutableState<List<String>>, item: String, checked: Boolean) {
        // Checking an item that is already selected adds a second copy. Unchecking removes only
        // the first copy.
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
        // The remember call keeps the selection across recompositions. It starts with "One" and
        // "Three" selected.
        val selectedKeysState = remember { mutableStateOf(listOf("One", "Three")) }
        val demoItems = listOf("One", "Two", "Three", "Four").map {
            ValueModel(it, it)
        }
        
        // The selection is read from state on every recomposition, so toggles redraw the screen.
        // Apply does nothing here.
        MultiParamChooserScreen(
            items = demoItems,
            selectedItems = readList(selectedKeysState),
            onItemClick = { item, checked -> toggleItem(selectedKeysState, item, checked) },
            onClearSelectedItems = { clearSelection(selectedKeysState) },
            onSubmit = { noOp() }
        )
    }
}
