/*
 * Keeps the multi-choice selection for one field, read from saved state under "field", and exposes
 * its allowed values and the field with the selection applied.
 */
package com.norravia.listing.filters

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.norravia.common.parameter.ValueApiParameterField
import com.norravia.common.parameter.ValueModel

class MultiParamChooserViewModel(
    private val savedStateHandle: SavedStateHandle
): ViewModel() {

    /**
     * Built once, on first access, from the field's own selection, so later changes live only here
     * until fieldWithSelection writes them back.
     */
    val selectedValues: SnapshotStateList<String> by lazy {
        mutableStateListOf<String>().also { list ->
            list.addAll(field?.selectedValues ?: emptyList())
        }
    }
    val field: ValueApiParameterField?
        get() = savedStateHandle.get<ValueApiParameterField>("field")

    // The stored field, updated in place with the current selection.
    val fieldWithSelection: ValueApiParameterField?
        get() = this.field?.also { it.selectedValues = selectedValues }

    /**
     * Throws IllegalArgumentException when no field was saved.
     */
    val fieldItems: List<ValueModel>
        get() = requireNotNull(this.field).allowedValues

    companion object
}
