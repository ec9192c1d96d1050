package com.norravia.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/** Calls [block] with each lifecycle event of the composition's owner while it is shown. */
@Composable
fun LifecycleEvent(block: (Lifecycle.Event) -> Unit) {
    val owner = LocalLifecycleOwner.current
    val current by rememberUpdatedState(block)
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> current(event) }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

/** Collects [flow] while the owner is started, handing each value to [action]. */
@Composable
fun <T> LifecycleEvent(flow: Flow<T>, action: suspend (T) -> Unit) {
    val owner = LocalLifecycleOwner.current
    LaunchedEffect(flow, owner) {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } }
    }
}

/** Calls [block] each time the owner resumes. */
@Composable
fun OnLifecycleResume(block: () -> Unit) = LifecycleEvent { if (it == Lifecycle.Event.ON_RESUME) block() }
