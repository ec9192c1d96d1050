/*
 * Helpers that apply a receiver-style mutation to a MutableStateFlow's value, with or without a
 * compare-and-set retry.
 */
package com.norravia.common.core.android.flow

import kotlinx.coroutines.flow.MutableStateFlow

public inline fun <T> MutableStateFlow<T>.updateAtomically(mutation: T.() -> T) {
    while (true) {
        val oldValue = value
        val newValue = oldValue.mutation()

        // If another writer changed the value in between, the mutation runs again on the fresh
        // value, so it may run several times.
        if (compareAndSet(oldValue, newValue)) {
            break
        }
    }
}

public inline fun <T> MutableStateFlow<T>.updateValue(mutation: T.() -> T) {
    // The read and the write are separate steps, so a concurrent update in between is overwritten.
    value = value.mutation()
}
