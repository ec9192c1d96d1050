package com.norravia.design.utils

import android.support.v4.media.session.b_2
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * Runs block repeatedly until the calling coroutine is cancelled; returns only then.
 */
suspend fun withInfiniteAnimation(
    block: suspend () -> Unit
) {
    // Hands the context's infinite animation policy, if any, to the helper
    b_2.a(coroutineContext[InfiniteAnimationPolicy.Key])
    // Cancellation is checked between runs, so a running block always finishes first.
    while (coroutineContext.isActive) {
        block()
    }
}
