/*
 * Moves keyboard focus to the given requester when isFocused is true, and otherwise clears focus
 * through the focus manager.
 */
package com.norravia.chat.conversation.input.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

internal fun chatInputKeyboardAction(
    isFocused: Boolean,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
) {
    if (isFocused) {
        focusRequester.requestFocus()
    } else {
        focusManager.clearFocus()
    }
}
