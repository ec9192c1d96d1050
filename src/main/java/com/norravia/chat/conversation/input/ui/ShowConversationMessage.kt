/*
 * Turns a conversation action result into text and shows it in a snackbar, suspending until that
 * snackbar is dismissed.
 */
package com.norravia.chat.conversation.input.ui

import androidx.compose.material.SnackbarHostState
import com.norravia.chat.conversation.ConversationActionResult
import com.norravia.chat.conversation.toMessage
import app.localization.LocalizedResources

private suspend fun showConversationMessage(
    result: ConversationActionResult,
    localizedResources: LocalizedResources,
    snackbarHostState: SnackbarHostState,
) {
    // Two result types carry one format argument, a limit or an extension, which is filled into
    // their message resource; any other result is converted by toMessage.
    val text = when (result) {
        is ConversationActionResult.FormattedResourceEvent -> {
            localizedResources.getFormattedString(result.messageRes, result.limit)
        }

        is ConversationActionResult.FormattedArgsEvent -> {
            localizedResources.getFormattedString(result.messageRes, result.extension)
        }

        else -> result.toMessage(localizedResources)
    }

    snackbarHostState.showSnackbar(message = text)
}
