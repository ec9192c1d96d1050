/*
 * Compose helpers that tie work to a LifecycleOwner. LifecycleEvent hands every lifecycle event to
 * block, and LifecycleObserverHandle removes the observer when the owner changes or the effect
 * leaves composition. LifecycleFlowCollector collects only while the lifecycle is at least
 * minActiveState and restarts collection each time it re-enters that state.
 */
package com.norravia.chat.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun LifecycleEvent(block: (Lifecycle.Event) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            block.invoke(event)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverHandle(lifecycleOwner, observer)
    }
}

@Composable
fun <T> LifecycleFlowCollector(
    flow: Flow<T>,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
) {
    // Keyed on Unit, so a later flow, owner or action passed on recomposition is ignored.
    LaunchedEffect(Unit) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            // A newer value cancels an action still running.
            flow.collectLatest(action)
        }
    }
}
