package com.norravia.category.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/** Re-emits every upstream value and runs [action] once, right after the first value has been emitted. */
fun <T> Flow<T>.onFirstValue(action: suspend (T) -> Unit): Flow<T> = flow {
    // Set only after the first action completes, so each collection of this flow runs the action
    // at most once.
    var firstCollected = false
    collect { value ->
        emit(value)
        // The action runs after emit returns, so downstream has already handled the first value
        // when it starts.
        if (!firstCollected) {
            action(value)
            firstCollected = true
        }
    }
}

/** Re-emits every upstream value, running [action] on each one before passing it on. */
fun <T> Flow<T>.onEachValue(action: suspend (T) -> Unit): Flow<T> = onEach(action)
