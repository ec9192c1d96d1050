/*
 * Keeps a lazily shared list of stored custom messages as state and handles a single closed
 * question in it. A chosen option is saved through the data store, then posted to the given
 * destination URL, and a reply event is tracked after a successful send. A display event is
 * tracked once a message id shows up among the tracker's read ids. trackedMessageIds limits this
 * to at most one display event per id for this view model.
 */
package com.norravia.chat.widgets.message.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.chat.widgets.message.MessageExtrasProvider
import com.norravia.chat.widgets.message.MessagesTracker
import com.norravia.chat.widgets.message.cache.CustomMessagesDataStore
import com.norravia.chat.widgets.message.models.CustomSingleClosedQuestionRequest
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import messageapi.MessageApi

class CustomSingleClosedQuestionViewModel(
    private val dataStore: CustomMessagesDataStore,
    private val messagesTracker: MessagesTracker,
    private val apiService: MessageApi
) : ViewModel() {

    /**
     * Collection starts with the first subscriber and then lasts for the view model's lifetime;
     * until the store emits, the value is an empty list.
     */
    val state = dataStore.messages()
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Ids whose display event has already fired; every trackWhenDisplayed call shares this set.
     */
    private val trackedMessageIds = mutableSetOf<String>()

    fun optionSelected(
        conversationId: String,
        messageId: String,
        questionId: String,
        option: MessageExtrasProvider.MessageExtras.CustomSingleClosedQuestionExtras.Option,
        destination: String
    ) {
        viewModelScope.launch {
            // Saved before the request, so the local choice stays even when the send fails.
            dataStore.saveOption(messageId, option.optionId)
            // A failure to send is caught; the reply event is tracked only when the send succeeded.
            runCatching {
                CustomSingleClosedQuestionRequest(
                    conversationId = conversationId,
                    messageId = messageId,
                    questionId = questionId,
                    optionId = option.optionId,
                    value = option.value
                ).let { request ->
                    apiService.sendClosedQuestion(
                        url = destination,
                        closedQuestionRequest = request
                    )
                }
            }.onSuccess {
                messagesTracker.trackOptionSelected("system_message_reply_send", conversationId, questionId, option.optionId)
            }
        }
    }

    fun trackWhenDisplayed(conversationId: String, messageId: String, questionId: String) {
        // This only skips ids already tracked. Repeated calls before tracking finishes still
        // launch collectors, and the add below keeps the event from firing twice.
        if (messageId !in trackedMessageIds) {
            viewModelScope.launch {

                messagesTracker.readOnlyIds.collect { currentMessageIds ->
                    // Checks that the provided messageId is included in the current list of messages and
                    // fires a tracking event if the messageId hasn't been tracked before
                    if (messageId in currentMessageIds) {
                        if (trackedMessageIds.add(messageId)) {
                            messagesTracker.trackMessageDisplayed("system_message_received", conversationId, questionId)
                        }
                        // Stop collecting once the message has been tracked
                        this.coroutineContext.job.cancel()
                    }
                }
            }
        }
    }
}
