/*
 * Handles the fraud-warning reveal tap. It tells the view model to reveal the message's sensitive
 * data, sets the shared flag state to true so the message recomposes, and then records a tracking
 * event.
 */
package com.norravia.chat.conversation.ui

import androidx.compose.runtime.MutableState
import com.norravia.chat.conversation.ChatConversationViewModel
import com.norravia.chat.conversation.ChatMessageItem
import com.norravia.chat.conversation.SensitiveDataFilter
import com.norravia.chat.eventbus.ChatEvent

internal class FraudWarningRevealAction(
    private val fraudState: SensitiveDataFilter,
    private val item: ChatMessageItem,
    private val viewModel: ChatConversationViewModel,
    private val flagState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.onRevealSensitiveData(item.id)
        flagState.value = true
        viewModel.trackEvent(ChatEvent.Action.FraudMaskingWarningRevealed)
    }
}
