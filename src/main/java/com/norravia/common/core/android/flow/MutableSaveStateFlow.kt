/*
 * Wraps a MutableStateFlow so its value can be restored through a SavedStateHandle. On
 * construction it restores a value saved earlier in a Bundle under key. It then registers a
 * provider that writes the current value whenever state is saved.
 */
package com.norravia.common.core.android.flow

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow

class MutableSaveStateFlow<T : Serializable>(
    savedStateHandle: SavedStateHandle,
    private val key: String,
    private val mutableStateFlow: MutableStateFlow<T>,
    private val shouldSaveState: (T) -> Boolean = { true }
) : MutableStateFlow<T> by mutableStateFlow {
    init {
        val initialResult = savedStateHandle.get<Bundle>(key)

        // Without a saved entry under key, the wrapped flow keeps its own initial value.
        if (initialResult?.containsKey(key) == true) {
            @Suppress("UNCHECKED_CAST")
            value = initialResult.getSerializable(key) as T
        }

        savedStateHandle.setSavedStateProvider(key) {
            createSaveBundle()
        }
    }

    private fun createSaveBundle(): Bundle {
        return Bundle().apply {
            with(value) {
                // When the predicate rejects the value, the bundle stays empty, so the next
                // restore keeps the flow's initial value.
                if (shouldSaveState(this)) {
                    putSerializable(key, this)
                }
            }
        }
    }
}
