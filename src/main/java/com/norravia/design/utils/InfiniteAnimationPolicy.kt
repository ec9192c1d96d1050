package com.norravia.design.utils

import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * Runs block repeatedly until the calling coroutine is cancelled; returns only then.
 */
suspend fun withInfiniteAnimation(
    block: suspend () -> Unit
) {
    // Hands each run to the context's infinite animation policy, if any (tests use one to stop
    // endless animations)
    val policy = coroutineContext[InfiniteAnimationPolicy.Key]
    // Cancellation is checked between runs, so a running block always finishes first.
    while (coroutineContext.isActive) {
        if (policy == null) block() else policy.onInfiniteOperation { block() }
    }
}
