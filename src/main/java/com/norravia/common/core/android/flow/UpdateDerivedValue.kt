package com.norravia.common.core.android.flow

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Replaces the value with [mutation] of it when it is an [S]; any other value is left as it is
 * (written from its caller, UserProfileHeaderViewModel.onBannerClose).
 */
inline fun <T, reified S : T> MutableStateFlow<T>.updateValue(mutation: (S) -> T) {
    val current = value
    if (current is S) value = mutation(current)
}
