/*
 * Shows a conversation action result as a snackbar, turning it into text with the view model's
 * resources. The call suspends until the snackbar is dismissed or its action is taken.
 */
package com.norravia.chat.conversation.ui

import androidx.compose.material.SnackbarHostState
import com.norravia.chat.conversation.ChatConversationViewModel
import com.norravia.chat.conversation.ConversationActionResult
import com.norravia.chat.conversation.toMessage

internal suspend fun showConversationActionResult(
    snackbarHostState: SnackbarHostState,
    viewModel: ChatConversationViewModel,
    result: ConversationActionResult
) {
    snackbarHostState.showSnackbar(result.toMessage(viewModel.resources))
}
