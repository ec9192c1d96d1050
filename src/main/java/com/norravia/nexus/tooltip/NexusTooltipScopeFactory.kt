package com.norravia.nexus.tooltip

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.semantics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Creates a NexusTooltipScope whose anchor modifier shows the given tooltip state
 * on long press, launching the show call in the given coroutine scope.
 * It uses foundation gesture and semantics modifiers to handle long-press interactions.
 */
fun getTooltipScope(
    coroutineScope: CoroutineScope,
    tooltipState: NexusTooltipState,
): NexusTooltipScope = object : NexusTooltipScope {
    override fun Modifier.tooltipAnchor(): Modifier {
        val onLongPress = {
            coroutineScope.launch { tooltipState.show() }
        }

        // Keying on tooltipState restarts gesture detection when a different state is passed, so
        // presses never show a stale tooltip.
        return this.pointerInput(tooltipState) {
            // Pointer gesture detection (long-press)
            awaitEachGesture {
                // wait for the first down press
                val longPressTimeout = viewConfiguration.longPressTimeoutMillis
                // The Initial pass sees events before descendants do, so the anchor detects a long
                // press even when a child handles taps.
                val pass = PointerEventPass.Initial
                awaitFirstDown(pass = pass)
                try {
                    // If the pointer lifts or is cancelled before longPressTimeoutMillis, the
                    // block returns normally and no tooltip is shown; only the timeout path counts
                    // as a long press.
                    withTimeout(longPressTimeout) {
                        // wait for the first up press
                        waitForUpOrCancellation(pass)
                    }
                } catch (_: PointerEventTimeoutCancellationException) {
                    // long press occurred
                    onLongPress()
                    // consume the changes of the next pointer event
                    val changes = awaitPointerEvent(pass).changes
                    // Consuming the event that follows the long press keeps the release from also
                    // reaching other handlers as a click on the anchor.
                    for (change in changes) {
                        change.consume()
                    }
                }
            }
        }.semantics(mergeDescendants = true) {
            // Accessibility support for semantic long-press
            onLongClick(label = "longPressLabel") {
                // The accessibility action shares the touch path's launch, so both routes show the
                // tooltip the same way.
                onLongPress()
                true
            }
        }
    }
}
