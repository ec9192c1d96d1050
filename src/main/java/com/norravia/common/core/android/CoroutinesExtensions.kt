package com.norravia.common.core.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

public fun <T> LifecycleOwner.collectLatestLifecycleFlow(
    flow: Flow<T>,
    collect: suspend (T) -> Unit
): Job = lifecycleScope.launch {
    // Collection is cancelled below STARTED and restarts from a fresh collect on each return to
    // STARTED.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A new value cancels a still-running collect call for the previous one.
        flow.collectLatest { collect(it) }
    }
}

/**
 * The same for a given owner; fragments pass their viewLifecycleOwner so collection stops with
 * the view.
 */
@JvmName("collectLatestLifecycleFlowFor")
public fun <T> collectLatestLifecycleFlow(
    owner: LifecycleOwner,
    flow: Flow<T>,
    collect: suspend (T) -> Unit
): Job = owner.collectLatestLifecycleFlow(flow, collect)

/** The same for a given owner, as the ad page's fragments call it with their viewLifecycleOwner. */
@JvmName("collectLifecycleFlowFor")
public fun <T> collectLifecycleFlow(
    owner: LifecycleOwner,
    flow: Flow<T>,
    collect: suspend (T) -> Unit
) = owner.collectLifecycleFlow(flow, collect)

/**
 * Unlike the latest variant, each value is handled to completion in order, and no Job is returned.
 */
public fun <T> LifecycleOwner.collectLifecycleFlow(
    flow: Flow<T>,
    collect: suspend (T) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collect)
        }
    }
}
