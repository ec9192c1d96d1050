package com.norravia.common.core.android.flow

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A view model's state that outlives the process: restored from [savedStateHandle] under [key]
 * when a saved value is there, and saved again when the system saves the state. Values that
 * [shouldSaveState] rejects (a loading state, ...) are not saved, so a restore starts from the
 * default again; only Serializable and Parcelable values can be saved.
 */
class SavedMutableStateFlow<T>(
    savedStateHandle: SavedStateHandle,
    private val key: String,
    initialState: MutableStateFlow<T>,
    private val shouldSaveState: (T) -> Boolean = { true },
) : MutableStateFlow<T> by initialState {

    init {
        val saved = savedStateHandle.get<Bundle>(key)
        if (saved?.containsKey(key) == true) {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            value = saved.get(key) as T
        }
        savedStateHandle.setSavedStateProvider(key) {
            Bundle().apply {
                val current = value
                if (shouldSaveState(current)) {
                    when (current) {
                        is Parcelable -> putParcelable(key, current)
                        is Serializable -> putSerializable(key, current)
                    }
                }
            }
        }
    }

    fun assignValue(newValue: T) {
        value = newValue
    }
}

/** Replaces the value with [mutation] of it, retried until no concurrent write intervenes. */
inline fun <T> MutableStateFlow<T>.mutate(mutation: T.() -> T) = updateAtomically(mutation)

/** Like [mutate], for a value of type [S] only; any other value is left as it is. */
inline fun <reified S> MutableStateFlow<in S>.mutateDerived(mutation: S.() -> S) {
    while (true) {
        val oldValue = value
        if (oldValue !is S) return
        if (compareAndSet(oldValue, oldValue.mutation())) return
    }
}
