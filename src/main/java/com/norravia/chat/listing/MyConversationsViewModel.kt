/*
 * Holds the state behind a paged list of conversations for one filter, read from saved state, and
 * keeps the local database in line with user actions and live socket events. The Pager reads rows
 * from the DAO, and the remote mediator fills them from the network. User actions first call the
 * state use case and then change rows locally. Socket events change or remove rows in place, or
 * ask the UI to refresh through the one-shot event channel. subscribeWebsocketEvents must be
 * called before socket events are handled, and after each local change loadingFlow is set to
 * whether dao.deleteArchived() returned 0.
 */
package com.norravia.chat.listing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.norravia.chat.conversation.ConversationActionResult
import com.norravia.chat.core.impl.utils.ChatCoroutineDispatchers
import com.norravia.chat.core.impl.websocket.eventbus.SocketEvent
import com.norravia.chat.core.impl.websocket.eventbus.WebSocketEventBus
import com.norravia.chat.core.impl.websocket.listeners.enums.WSConversationActionType
import com.norravia.chat.core.impl.websocket.listeners.enums.WSUserActionType
import com.norravia.chat.databases.ConversationMapper
import com.norravia.chat.databases.MyConversationsDao
import com.norravia.chat.databases.PagedConversationModel
import com.norravia.chat.domain.ChatConversationStateUseCase
import com.norravia.chat.domain.ConversationAction
import com.norravia.chat.eventbus.ChatEvent
import com.norravia.chat.eventbus.ChatEventBus
import com.norravia.chat.listing.repository.ChatConversationsNetwork
import com.norravia.chat.models.Conversation
import com.norravia.chat.models.ConversationMessage
import com.norravia.chat.models.Filter
import com.norravia.chat.utils.toConversationMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import java.time.OffsetDateTime

@OptIn(
    ExperimentalPagingApi::class,
    ExperimentalPagingApi::class
)
class MyConversationsViewModel(
    savedStateHandle: SavedStateHandle,
    network: ChatConversationsNetwork,
    private val dao: MyConversationsDao,
    private val dispatchers: ChatCoroutineDispatchers,
    private val conversationStateUseCase: ChatConversationStateUseCase
) : ViewModel() {
    companion object

    private var websocketEventJob: Job? = null

    /**
     * Both values come from navigation arguments in the saved state and fall back to false and
     * Filter.All when the keys are missing.
     */
    val canBack: Boolean = savedStateHandle["canBack"] ?: false
    val filter: Filter = savedStateHandle["filterType"] ?: Filter.All

    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * Created lazily on first use by pagingData. Its network work runs in viewModelScope on the io
     * dispatcher, so it is cancelled with the ViewModel.
     */
    private val mediator: MyConversationsRemoteMediator by lazy {
        MyConversationsRemoteMediator(
            networkService = network,
            dispatchScope = viewModelScope + dispatchers.io,
            dao = dao,
            filter = filter,
            onRefreshRequested = {
                viewModelScope.launch {
                    // For example, if deleteArchived() returns 3, loading becomes false, and if it
                    // returns 0, loading becomes true.
                    loadingState.update { dao.deleteArchived() == 0 }
                }
            }
        )
    }

    /**
     * A buffered channel makes send suspend only once the buffer is full. receiveAsFlow hands each
     * event to a single collector, so an event is consumed once and not replayed to a later
     * collector.
     */
    private val eventChannel: Channel<ConversationsEvent> = Channel(Channel.BUFFERED)
    val eventFlow: Flow<ConversationsEvent> = eventChannel.receiveAsFlow()

    @OptIn(ExperimentalPagingApi::class)
    val pagingData: Flow<PagingData<PagedConversationModel>> by lazy {
        // The first load asks for 20 items and later pages for 10, with placeholders for rows not
        // yet loaded. cachedIn shares one loaded stream among collectors for as long as
        // viewModelScope lives.
        Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = true,
                initialLoadSize = 20,

                ),
            remoteMediator = mediator,
            pagingSourceFactory = { dao.getPagingSource() }
        ).flow.cachedIn(viewModelScope)
    }

    private suspend fun onConversationActionEvent(event: SocketEvent.ActionEvent.ConversationActionEvent) {
        when (event.eventType) {
            WSConversationActionType.SAVED, WSConversationActionType.UNSAVED -> {
                // deleteConversation removes the row and returns it, so the row is reinserted with
                // only isObserved changed. If no local row exists, the UI is asked to reload
                // instead.
                val conversation = dao.deleteConversation(event.conversationId)
                if (conversation != null) {
                    dao.insertConversation(conversation.copy(isObserved = event.eventType == WSConversationActionType.SAVED))
                } else {
                    refresh()
                }
            }

            WSConversationActionType.DELETED -> {
                removeConversationLocally(event.conversationId)
            }

            WSConversationActionType.TRASHED -> {
                // A trashed conversation joins the archived list, so that list reloads while other
                // lists just drop the row. UNTRASHED below mirrors this.
                if (filter == Filter.Archived) {
                    refresh()
                } else {
                    removeConversationLocally(event.conversationId)
                }
            }

            WSConversationActionType.UNTRASHED -> {
                if (filter == Filter.Archived) {
                    removeConversationLocally(event.conversationId)
                } else {
                    refresh()
                }
            }

            WSConversationActionType.READ_BY_OWNER -> {
                updateConversation(event.conversationId) { it.copy(unreadCount = 0) }
            }

            WSConversationActionType.READ_BY_RECIPIENT -> {
                markReadByRecipient(event.conversationId, event.timestamp)
            }
        }
    }

    private suspend fun syncObservedState(
        conversation: Conversation,
        shouldObserve: Boolean
    ) {
        // The observed flag was already written before this call. On failure the row is set back
        // to the opposite value, and the error goes to the UI.
        conversationStateUseCase(ConversationAction.MuteAction(conversation.id, shouldObserve))
            .onFailure { error ->
                dao.updateArchived(conversation.id, !shouldObserve)
                eventChannel.send(
                    ConversationsEvent.ErrorEvent(ConversationActionResult.ConversationEffectFailure(error))
                )
            }
    }

    private suspend fun syncArchivedState(
        conversation: Conversation,
        shouldArchive: Boolean
    ) {
        dao.updateReadOnly(conversation.id, shouldArchive)

        // Parsed as (filter == Filter.Archived) != shouldArchive. With filter All and
        // shouldArchive true this gives false != true, so the row leaves the list. With filter
        // Archived and shouldArchive true it gives false, so the row stays.
        val shouldRemoveLocal = filter == Filter.Archived != shouldArchive
        if (shouldRemoveLocal) {
            dao.deleteById(conversation.id)
        }
        loadingState.update { dao.deleteArchived() == 0 }
        val result = if (shouldArchive) {
            ConversationActionResult.ActionTrashed
        } else {
            ConversationActionResult.ActionUntrashed
        }
        // Success results are also sent wrapped in ErrorEvent. The UI tells them apart by the
        // ConversationActionResult inside.
        eventChannel.send(ConversationsEvent.ErrorEvent(result))
    }


    private suspend fun onConversationRemoved(conversationId: String) {
        dao.deleteById(conversationId)
        loadingState.update { dao.deleteArchived() == 0 }
    }

    fun removeConversation(conversationId: String) {
        viewModelScope.launch {
            // The local row is removed only after the use case succeeds. On failure the list is
            // left as it was and the error is reported.
            conversationStateUseCase(ConversationAction.RemoveAction(conversationId)).fold(
                onSuccess = {
                    onConversationRemoved(conversationId)
                },
                onFailure = { error ->
                    eventChannel.send(
                        ConversationsEvent.ErrorEvent(
                            ConversationActionResult.ConversationEffectFailure(error)
                        )
                    )
                }
            )
        }
    }

    /**
     * Changes only the local database and makes no call to the use case. It is used for socket
     * events where the server side has already changed.
     */
    private fun removeConversationLocally(conversationId: String) {
        viewModelScope.launch {
            dao.deleteById(conversationId)
            loadingState.update { dao.deleteArchived() == 0 }
        }
    }

    fun setConversationArchived(conversation: Conversation, shouldArchive: Boolean) {
        viewModelScope.launch {
            // Unlike setConversationObserved, nothing is written locally before the use case
            // succeeds, so a failure needs no rollback.
            conversationStateUseCase(ConversationAction.ArchiveAction(conversation.id, shouldArchive)).fold(
                onSuccess = {
                    syncArchivedState(conversation, shouldArchive)
                },
                onFailure = { error ->
                    eventChannel.send(
                        ConversationsEvent.ErrorEvent(
                            ConversationActionResult.ConversationEffectFailure(error)
                        )
                    )
                }
            )
        }
    }

    fun setConversationObserved(conversation: Conversation, shouldObserve: Boolean) {
        viewModelScope.launch {
            // Writes the new value before the remote call so the list updates at once.
            // syncObservedState undoes it on failure.
            dao.updateArchived(conversation.id, shouldObserve)
            syncObservedState(conversation, shouldObserve)
        }
    }


    fun subscribeWebsocketEvents() {
        // Cancelling the previous job first keeps repeated calls from leaving more than one
        // subscription handling each event.
        websocketEventJob?.cancel()
        websocketEventJob = WebSocketEventBus.subscribeAll(
            scope = viewModelScope
        ) { event ->
            when (event) {
                is SocketEvent.ActionEvent.ConversationActionEvent -> {
                    onConversationActionEvent(event)
                }

                is SocketEvent.ActionEvent.UserActionEvent -> {
                    // Passes the event's user id and whether the event type is BLOCKED.
                    setUserBlocked(
                        conversationId = event.userId,
                        flag = event.eventType == WSUserActionType.BLOCKED
                    )
                }

                is SocketEvent.ConversationNewMessageEvent -> {
                    // A new incoming message triggers a full reload through the UI, while a sent
                    // message is merged locally by applyIncomingMessage.
                    refresh()
                }

                is SocketEvent.ConversationNewMessageSentEvent -> {
                    applyIncomingMessage(event)
                }

                else -> Unit
            }
        }
    }

    fun unsubscribeWebsocketEvents() {
        // Cancels the job but keeps the reference. A later subscribe call cancels it again, which
        // does nothing to a job that is already cancelled.
        websocketEventJob?.cancel()
    }

    private suspend fun setUserBlocked(conversationId: String, flag: Boolean) {
        dao.updateRespondentFlag(conversationId, flag)
    }

    fun updateConversation(
        conversationId: String,
        update: (Conversation) -> Conversation,
    ) {
        viewModelScope.launch {
            // The row is deleted before the update is applied. It is inserted again only if it
            // still matches the current filter, so a conversation whose archived state changed
            // drops out of this list.
            val model = dao.deleteConversation(conversationId)
            val conversation = model?.let { ConversationMapper.toConversation(it) }
            val updatedConversation = conversation?.let { update(it) }

            if (model != null && updatedConversation != null) {
                // For example, under Filter.All a conversation whose isArchived became true gives
                // false == true, which is false, so it is not reinserted.
                val belongsToCurrentFilter = (filter == Filter.Archived) == updatedConversation.isArchived
                if (belongsToCurrentFilter) {
                    dao.insertConversation(
                        model.copy(
                            respondent = updatedConversation.respondent,
                            messages = updatedConversation.messages,
                            isObserved = updatedConversation.isObserved,
                            isArchived = updatedConversation.isArchived,
                            unreadCount = updatedConversation.unreadCount,
                            hasAttachment = updatedConversation.hasAttachment,
                            timestamp = updatedConversation.messages.last().time.toEpochSecond()
                        )
                    )
                } else {
                    dao.deleteById(conversationId)
                }

                // Runs whether or not the row was reinserted, so the respondent's blocked flag is
                // written whenever the update function produced a conversation.
                dao.updateRespondentFlag(
                    responseId = updatedConversation.respondent.id,
                    flag = updatedConversation.respondent.isBlocked
                )
            }
            // Runs even when no row was found for the id.
            loadingState.update { dao.deleteArchived() == 0 }
        }
    }


    private fun applyIncomingMessage(event: SocketEvent.ConversationNewMessageSentEvent) {
        val message = event.message
        // A message whose id is already present leaves the conversation as it is, so a repeated
        // event adds no duplicate. The row is still deleted and reinserted by updateConversation.
        updateConversation(event.conversationId) { conv ->
            if (conv.messages.any { it.id == message.id }) {
                conv
            } else {
                conv.copy(
                    messages = conv.messages + message.toConversationMessage(event.conversationId)
                )
            }
        }
    }

    private fun markReadByRecipient(conversationId: String, timestamp: OffsetDateTime) {
        updateConversation(conversationId) { conversation ->
            // The newest message not sent by the respondent is the one the recipient has read
            val lastRecipientMessage = conversation.messages
                .lastOrNull { it.senderId != conversation.respondent.id }
            // Only the chosen message gets the Delivered state, and its readAt and time are both
            // set to the event timestamp. The time change also moves the row's sort timestamp when
            // that message is the last one.
            val updatedMessages = conversation.messages.map { message ->
                if (message.id == lastRecipientMessage?.id) {
                    message.copy(
                        state = ConversationMessage.State.Delivered,
                        readAt = timestamp,
                        time = timestamp
                    )
                } else {
                    message
                }
            }
            conversation.copy(messages = updatedMessages)
        }
    }

    fun publishEvent(actionName: ChatEvent.Action, conversationId: String? = null) {
        viewModelScope.launch {
            // The conversation id goes into extras under a fixed key only when one is given.
            // Otherwise the event has no extras.
            val extras = conversationId?.let { id ->
                mapOf("chat_event_conversation_id_key" to id)
            } ?: emptyMap()
            ChatEventBus.publish(
                ChatEvent(
                    action = actionName,
                    extras = extras
                )
            )
        }
    }

    /**
     * Does not touch the Pager itself. It only sends RefreshEvent, and the collecting UI is
     * expected to start the reload.
     */
    fun refresh() {
        viewModelScope.launch {
            eventChannel.send(ConversationsEvent.RefreshEvent)
        }
    }
}
