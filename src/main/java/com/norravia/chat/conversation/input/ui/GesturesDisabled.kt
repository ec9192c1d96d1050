/*
 * Swallows all pointer input by looping until the coroutine is cancelled and consuming every
 * change in the Initial pass, so descendants only receive changes that are already consumed.
 */
package com.norravia.chat.conversation.input.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

private suspend fun AwaitPointerEventScope.gesturesDisabled() {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        event.changes.forEach {
            it.consume()
        }
    }
}
