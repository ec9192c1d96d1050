/*
 * Keeps at most one tooltip visible at a time by running each show inside a shared MutatorMutex. A
 * new show at Default priority cancels the running one, and the cancelled show's finally block
 * hides its state. Persistent tooltips stay suspended until they are cancelled, while other
 * tooltips hide after 3000 ms. mutexOwner records whose show is running, so dismissCurrentTooltip
 * only acts on that state.
 */
package com.norravia.nexus.tooltip

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

internal object NexusTooltipSync {
    private val mutatorMutex = MutatorMutex()
    internal var mutexOwner: NexusTooltipState? = null

    suspend fun show(state: NexusTooltipState, persistent: Boolean) {
        val runBlock: suspend () -> Unit = {
            if (persistent) {
                // Never resumed: the tooltip stays visible until this mutation is cancelled
                suspendCancellableCoroutine<Unit> {
                    state.isVisible = true
                }
            } else {
                state.isVisible = true
                delay(3000L)
            }
        }
        val cleanUp = {
            state.isVisible = false
        }

        mutatorMutex.mutate(MutatePriority.Default) {
            try {
                mutexOwner = state
                runBlock()
            } finally {
                mutexOwner = null
                cleanUp()
            }
        }
    }

    suspend fun dismissCurrentTooltip(state: NexusTooltipState) {
        if (state == mutexOwner) {
            // UserInput outranks Default, so this cancels the running show. The empty block then
            // returns at once, leaving no owner.
            mutatorMutex.mutate(MutatePriority.UserInput) { }
        }
    }
}
