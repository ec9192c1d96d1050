/*
 * Backs a conversations list screen that shows tabs, initial data, an empty state and paged
 * conversations, all read from the repository, and sends one-off UI events through a buffered
 * channel. Changes to the selected tab restart the paged query, publish analytics events and save
 * the tab. Each pending cycle of initial data picks the tab once and asks the UI to refresh.
 * Websocket events and pushes either edit single cached conversations in place or reload the data.
 * The collectors in init run in viewModelScope, which the repository receives before they start.
 */
package com.norravia.chat.listing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.localization.LocalizedResources
import com.norravia.chat.conversation.ConversationActionResult
import com.norravia.chat.core.impl.utils.ActiveConversationBinder
import com.norravia.chat.core.impl.websocket.eventbus.SocketEvent
import com.norravia.chat.core.impl.websocket.eventbus.WebSocketEventBus
import com.norravia.chat.core.impl.websocket.listeners.enums.WSConversationActionType.DELETED
import com.norravia.chat.core.impl.websocket.listeners.enums.WSConversationActionType.READ_BY_OWNER
import com.norravia.chat.core.impl.websocket.listeners.enums.WSConversationActionType.READ_BY_RECIPIENT
import com.norravia.chat.core.impl.websocket.listeners.enums.WSConversationActionType.SAVED
import com.norravia.chat.core.impl.websocket.listeners.enums.WSConversationActionType.TRASHED
import com.norravia.chat.core.impl.websocket.listeners.enums.WSConversationActionType.UNSAVED
import com.norravia.chat.core.impl.websocket.listeners.enums.WSConversationActionType.UNTRASHED
import com.norravia.chat.core.impl.websocket.listeners.enums.WSUserActionType
import com.norravia.chat.databases.ChatListItem
import com.norravia.chat.databases.PagedConversationModel
import com.norravia.chat.eventbus.ChatEvent
import com.norravia.chat.eventbus.ChatEvent.Action
import com.norravia.chat.eventbus.ChatEventBus
import com.norravia.chat.listing.repository.UnreadReadConversationsRepository
import com.norravia.chat.models.Conversation
import com.norravia.chat.models.Filter
import com.norravia.chat.utils.ChatDateFormatter
import com.norravia.chat.utils.ConversationsTabState
import com.norravia.chat.utils.toConversationMessage
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

internal class ChatConversationsViewModel(
    private val chatPreferences: ConversationsTabState,
    private val repository: UnreadReadConversationsRepository,
    private val pushReceivedListenerFactory: ActiveConversationBinder.Factory,
    val localizedResources: LocalizedResources,
    val dateUtils: ChatDateFormatter,
) : ViewModel() {

    /**
     * True means the next non-null initial data should choose the tab and send RefreshEvent.
     * getAndSet(false) lets only one emission per cycle do this, and refresh(silent = true) sets
     * it back to true.
     */
    private val initialDataPending = AtomicBoolean(true)

    val tabSelectionFlow: StateFlow<ChatConversationsTab> = repository.selectedTabState
    /**
     * With BUFFERED capacity, send suspends only when the buffer is full. Events sent before the
     * UI collects wait in the buffer rather than being dropped.
     */
    private val refreshChannel: Channel<ConversationsEvent> = Channel(Channel.BUFFERED)
    val readStateFlow = repository.emptyState

    val initialDataFlow: StateFlow<UnreadReadConversationsRepository.InitialData?> = repository.initialDataState

    // Active websocket subscription, cancelled before subscribing again
    private var eventsJob: Job? = null

    /**
     * receiveAsFlow hands each event to just one collector, so two collectors would split the
     * events between them and neither would get all of them.
     */
    val eventsFlow: Flow<ConversationsEvent> = refreshChannel.receiveAsFlow()

    /**
     * Each tab emission calls getPagedConversations again and cancels the previous paged flow.
     * cachedIn keeps the loaded pages in viewModelScope, so a collector that subscribes again
     * reuses them.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val conversationsPagingFlow: Flow<PagingData<ChatListItem>> = repository.selectedTabState
        .flatMapLatest { repository.getPagedConversations() }
        .cachedIn(viewModelScope)

    init {
        // Set first, so the scope is in place before the collectors below launch and before any
        // public method reaches the repository.
        repository.scope = viewModelScope
        consumeTabSelection()
        consumeInitialDataChange()
    }

    private fun consumeInitialDataChange() {
        viewModelScope.launch {
            repository.initialDataState.collectLatest {
                // Runs for the first data received after the pending flag was set (initially or on silent refresh)
                if (it != null && initialDataPending.getAndSet(false)) {
                    // If the preference flag is set, the saved tab is used once and the flag is
                    // cleared. Otherwise the initial data decides the tab, given the saved tab as
                    // input.
                    val shouldUsePersistedTab = chatPreferences.handled.getAndSet(false)
                    val selectedTab = if (shouldUsePersistedTab) {
                        chatPreferences.conversationsTab
                    } else {
                        it.resolveTab(chatPreferences.conversationsTab)
                    }

                    // The tab is only switched when it is non-null and differs from the current
                    // one. A switch emits to selectedTabState and so restarts paging. RefreshEvent
                    // is sent in either case.
                    if (repository.selectedTabState.value != selectedTab && selectedTab != null) {
                        repository.setSelectedTab(selectedTab)
                    }
                    refreshChannel.send(ConversationsEvent.RefreshEvent)
                }
            }
        }
    }

    private fun consumeTabSelection() {
        viewModelScope.launch {
            repository.selectedTabState.collectLatest {
                // Only the Buying and Selling filters map to an analytics action. Every other
                // filter publishes nothing.
                val tabEvent = when (it.filter) {
                    Filter.Buying -> Action.ConversationsListBuyingFilterClick
                    Filter.Selling -> Action.ConversationsListSellingFilterClick
                    else -> null
                }
                tabEvent?.let { eventName -> publishEvent(eventName) }

                // While initial data is null, during the first load or after a silent refresh, tab
                // changes are not saved to preferences.
                if (repository.initialDataState.value != null) {
                    chatPreferences.conversationsTab = it
                }
            }
        }
    }

    fun loadConversations(onSuccess: (Any?) -> Unit, onFail: () -> Unit) {
        // Passes both callbacks to getRandomAdId unchanged.
        return repository.getRandomAdId(onSuccess, onFail)
    }

    fun selectTab(newTab: ChatConversationsTab) {
        return repository.setSelectedTab(newTab)
    }

    fun moveToTrash(model: PagedConversationModel) {
        // The event is published before the repository call, so it is logged even when trashing
        // fails.
        publishEvent(Action.ConversationsListItemTrash, conversationId = model.id)
        return repository.moveToTrash(
            conversation = model,
            onSuccess = {
                // Notify the UI that the conversation was archived
                viewModelScope.launch {
                    // Success reaches the UI through the ErrorEvent wrapper, carrying
                    // ActionTrashed as its result.
                    refreshChannel.send(ConversationsEvent.ErrorEvent(ConversationActionResult.ActionTrashed))
                }
            },
            onError = this::showError
        )
    }

    fun changeObservedStatus(model: PagedConversationModel) {
        // The action names the new state. A conversation that is observed now produces Unbookmark.
        val action = when (model.isObserved) {
            true -> Action.ConversationsListItemUnbookmark
            false -> Action.ConversationsListItemBookmark
        }
        publishEvent(action, conversationId = model.id)

        return repository.changeObservedStatus(
            conversation = model,
            onError = this::showError
        )
    }

    fun publishEvent(actionName: Action, conversationId: String? = null) {
        viewModelScope.launch {
            // Extras hold the conversation id under a fixed key when an id is given, and are empty
            // otherwise.
            val details = conversationId?.let { mapOf("chat_event_conversation_id_key" to it) } ?: emptyMap()
            ChatEventBus.publish(ChatEvent(actionName, extras = details))
        }
    }

    /**
     * Silent refresh clears initial data first. StateFlow only emits a value that differs from the
     * current one, so the clear makes the reloaded data emit even if it equals the old data, and
     * consumeInitialDataChange then chooses the tab again and sends RefreshEvent. A refresh that
     * is not silent sends RefreshEvent at once, without waiting for data, and leaves the tab as it
     * is.
     */
    fun refresh(silent: Boolean = false) {
        if (silent) {
            repository.setInitialData(null)
            initialDataPending.set(true)
            repository.updateInitialData()
        } else {
            repository.updateInitialData()
            viewModelScope.launch { refreshChannel.send(ConversationsEvent.RefreshEvent) }
        }
    }

    /**
     * Failures from repository actions are wrapped as ConversationEffectFailure and sent over the
     * same channel as other UI events.
     */
    private fun showError(e: Throwable) {
        viewModelScope.launch {
            refreshChannel.send(
                ConversationsEvent.ErrorEvent(ConversationActionResult.ConversationEffectFailure(e))
            )
        }
    }

    private fun handleConversationAction(actionEvent: SocketEvent.ActionEvent.ConversationActionEvent) {
        repository.run {

            // SAVED and UNSAVED share one expression: isObserved becomes true for SAVED and false
            // for UNSAVED. TRASHED and DELETED both mark the conversation archived. READ_BY_OWNER
            // resets unreadCount to 0, and READ_BY_RECIPIENT passes the event timestamp to
            // markDelivered.
            when (actionEvent.eventType) {
                SAVED -> updateSingleConversation(actionEvent.conversationId) {
                    it.copy(isObserved = actionEvent.eventType == SAVED)
                }
                UNSAVED -> updateSingleConversation(actionEvent.conversationId) {
                    it.copy(isObserved = actionEvent.eventType == SAVED)
                }
                TRASHED,
                DELETED -> updateSingleConversation(actionEvent.conversationId) { it.copy(isArchived = true) }
                UNTRASHED -> {
                    // Untrashed conversations are not updated locally, the list is reloaded instead
                    refreshInBackground()
                }
                READ_BY_OWNER -> updateSingleConversation(actionEvent.conversationId) { it.copy(unreadCount = 0) }
                READ_BY_RECIPIENT -> markDelivered(actionEvent.conversationId, actionEvent.timestamp)
            }
        }
    }

    /**
     * Appends a message received over the websocket,
     * unless the conversation already contains a message with the same id.
     * */
    private fun handleConversationUpdate(event: SocketEvent.ConversationNewMessageSentEvent) {
        repository.run {
            updateSingleConversation(event.conversationId) { conversation ->
                val containsPendingMessageState = conversation.messages.any { event.message.id == it.id }
                if (containsPendingMessageState) {
                    // Message already present, keep the conversation unchanged
                    conversation
                } else {
                    conversation.copy(
                        messages = conversation.messages +
                            event.message.toConversationMessage(event.conversationId)
                    )
                }
            }
        }
    }

    /**
     * Matched by userId rather than conversation id: BLOCKED sets seen to true and UNBLOCKED sets
     * it to false.
     */
    private suspend fun handleUserAction(event: SocketEvent.ActionEvent.UserActionEvent) {
        repository.run {
            when (event.eventType) {
                WSUserActionType.BLOCKED -> {
                    setConversationSeen(event.userId, seen = true)
                }

                WSUserActionType.UNBLOCKED -> {
                    setConversationSeen(event.userId, seen = false)
                }
            }
        }
    }

    fun subscribeWebsocketEvents() {
        // Cancelling the previous job first keeps repeated calls from handling each event twice.
        eventsJob?.cancel()
        eventsJob = WebSocketEventBus.subscribeAll(viewModelScope) {
            // New incoming messages and a reopened connection reload everything. A sent message is
            // patched into its conversation in place. Other event types are ignored.
            when (it) {
                is SocketEvent.ActionEvent.ConversationActionEvent -> handleConversationAction(it)
                is SocketEvent.ActionEvent.UserActionEvent -> handleUserAction(it)
                is SocketEvent.ConversationNewMessageSentEvent -> handleConversationUpdate(it)
                is SocketEvent.ConversationNewMessageEvent -> refreshConversations()
                is SocketEvent.ConnectionOpenedEvent -> refreshConversations()
                else -> Unit
            }
        }
    }

    fun unsubscribeWebsocketEvents() {
        eventsJob?.cancel()
    }

    // Reloads the initial data and the conversations
    fun refreshConversations() {
        // The pending flag is not touched here, so the tab is not chosen again and no RefreshEvent
        // is sent from this path.
        repository.run {
            updateInitialData()
            refreshInBackground()
        }
    }

    // Refreshes the conversations whenever a push is received while the lifecycle is active
    fun registerPushReceivedListener(lifecycle: Lifecycle) {
        // The value returned by create is not kept.
        pushReceivedListenerFactory.create(lifecycle, { refreshConversations() })
    }

    fun updateConversation(conversation: Conversation) {
        // The cached conversation is replaced wholesale by the one passed in, and its current
        // value is ignored.
        repository.updateSingleConversation(conversation.id) { conversation }
    }
}
