package com.norravia.chat.utils

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import com.norravia.design.utils.LifecycleEvent

/** Passes each event of the composition's lifecycle to [onEvent] while the composition lasts. */
@Composable
fun LifecycleEventEffect(onEvent: (Lifecycle.Event) -> Unit) = LifecycleEvent(onEvent)
