/*
 * Shows snackbars one at a time. showSnackbar takes the mutex, publishes a SnackbarDataImpl as
 * observable state, and suspends. It resumes when performAction or dismiss is called on that data,
 * and the caller receives the matching SnackbarResult. On resume or cancellation, the state is
 * cleared and the lock is released, so the next waiting caller can show its snackbar.
 */
package com.norravia.design.components.snackbar

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.painter.Painter
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

class OlxSnackbarHostState {

    /**
     * The lock is held for as long as a snackbar is current, so concurrent callers wait in turn.
     */
    internal val mutex = Mutex()

    /**
     * The current Snackbar being shown, represented as its [SnackbarData].
     */
    var currentSnackbarData: SnackbarData? by mutableStateOf(null)
        /**
         * Only showSnackbar writes this. Because it is backed by mutableStateOf, composables that
         * read it recompose when it changes.
         */
        private set

    /**
     * Shows a Snackbar with a given [message] for a given [duration].
     *
     * If another Snackbar is being shown, this call suspends until that one is dismissed
     * or its action is performed.
     */
    suspend fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        icon: Painter? = null,
        type: OlxSnackbarType = OlxSnackbarType.Default,
        duration: SnackbarDuration = SnackbarDuration.Short
    ): SnackbarResult =
        mutex.withLock {
            try {
                // The data captures this continuation, so the UI resolves the suspended call
                // through that data.
                suspendCancellableCoroutine { continuation ->
                    val data =
                        SnackbarDataImpl(
                            message,
                            actionLabel,
                            duration,
                            icon,
                            type,
                            continuation
                        )
                    this.currentSnackbarData = data
                }
            } finally {
                // This also runs on cancellation, so a cancelled caller never leaves its snackbar
                // as the current one.
                this.currentSnackbarData = null
            }
        }

    private class SnackbarDataImpl(
        override val message: String,
        override val actionLabel: String?,
        override val duration: SnackbarDuration,
        override val icon: Painter?,
        override val type: OlxSnackbarType,
        private val continuation: CancellableContinuation<SnackbarResult>
    ) : SnackbarData {
        override fun performAction() {
            // The isActive guard makes extra calls no-ops, for example a dismiss after the action
            // was performed. Resuming a continuation twice would throw.
            if (continuation.isActive) continuation.resume(SnackbarResult.ActionPerformed)
        }

        override fun dismiss() {
            if (continuation.isActive) continuation.resume(SnackbarResult.Dismissed)
        }
    }
}
