/*
 * Derives a StateFlow from another by mapping each value within a given scope. Collection starts
 * eagerly, and mapLatest cancels a still-running transform when a newer value arrives.
 */
package com.norravia.common.core.android.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> StateFlow<T>.mapState(
    scope: CoroutineScope,
    transform: (T) -> R
): StateFlow<R> =
    mapLatest { transform(it) }.stateIn(scope, SharingStarted.Eagerly, transform(value))

@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> StateFlow<T>.mapState(
    scope: CoroutineScope,
    initialValue: R,
    transform: suspend (T) -> R
): StateFlow<R> =
    mapLatest { transform(it) }.stateIn(scope, SharingStarted.Eagerly, initialValue)
