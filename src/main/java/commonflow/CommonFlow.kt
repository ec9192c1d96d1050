package commonflow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/* The shared (multiplatform) code's flow wrappers: on Android the flows are used as they are. */

fun <T> Flow<T>.asCFlow(): Flow<T> = this

fun <T> StateFlow<T>.asCStateFlow(): StateFlow<T> = this

fun <T> Flow<T>.asCommonFlow(): Flow<T> = this

fun <T> SharedFlow<T>.asCommonSharedFlow(): SharedFlow<T> = this

fun <T> StateFlow<T>.asCommonStateFlow(): StateFlow<T> = this
