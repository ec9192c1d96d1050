/*
 * Holds the state of one chat conversation screen. It loads the conversation from a local list
 * cache or the fetch use case, or, when no conversation exists yet, loads only the ad and its
 * owner, and exposes the results as state flows. The rendered `messages` list merges server
 * messages with locally stored undelivered messages and the one in flight, then turns each into a
 * ChatMessageItem with status, time and date labels and masking. Answers go through
 * continueAnswerMessage; a first message goes through sendFirstMessage; a failed answer is stored
 * in the undelivered DAO for resending. While subscribeWebsocketEvents is active, socket events
 * patch conversationState or trigger refetches, and snackbar texts and close signals leave through
 * conflated channels.
 */
package com.norravia.chat.conversation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.chat.attachments.AttachmentModel
import com.norravia.chat.attachments.ConversationAttachment
import com.norravia.chat.attachments.toChatAttachment
import com.norravia.chat.attachments.toUndeliveredAttachment
import com.norravia.chat.core.impl.data.network.services.ChatMessageService
import com.norravia.chat.core.impl.utils.ChatCountersProvider
import com.norravia.chat.core.impl.websocket.ConversationTypingController
import com.norravia.chat.core.impl.websocket.eventbus.SocketEvent
import com.norravia.chat.core.impl.websocket.eventbus.WebSocketEventBus
import com.norravia.chat.core.impl.websocket.listeners.enums.WSConversationActionType
import com.norravia.chat.core.impl.websocket.listeners.enums.WSUserActionType
import com.norravia.chat.core.models.ChatAd
import com.norravia.chat.core.models.ChatUser
import com.norravia.chat.databases.ChatBuyingDao
import com.norravia.chat.databases.ChatSellingDao
import com.norravia.chat.databases.MyConversationsDao
import com.norravia.chat.databases.UndeliveredMessageModel
import com.norravia.chat.databases.UndeliveredMessagesDao
import com.norravia.chat.databases.toChatAttachment
import com.norravia.chat.databases.ConversationMapper
import com.norravia.chat.databases.toConversationMessage
import com.norravia.chat.domain.ChatConversationFetchUseCase
import com.norravia.chat.domain.ChatConversationStateUseCase
import com.norravia.chat.domain.ChatSendMessageUseCase
import com.norravia.chat.domain.ConversationAction
import com.norravia.chat.domain.UserBlockedStateChangeUseCase
import com.norravia.chat.eventbus.ChatEvent
import resources.ChatStrings
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.chat.listing.ChatConversationsTab
import com.norravia.chat.map.MapHelper
import com.norravia.chat.models.Conversation
import com.norravia.chat.models.ConversationMessage
import com.norravia.chat.models.Respondent
import com.norravia.chat.utils.ChatDateFormatter
import com.norravia.chat.utils.ConversationsTabState
import com.norravia.chat.utils.MapsLinkPattern
import com.norravia.chat.utils.toConversationMessage
import com.norravia.chat.utils.asyncIO
import com.norravia.chat.utils.toChatConversation
import externaldata.AdUserRepository
import integration.ChatMessageTextDecorator
import integration.ConversationActionsDecorator
import messagewidget.MessageWidget
import com.norravia.chat.core.impl.websocket.ConversationTypingController.ConversationProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.localization.LocalizedResources
import websocket.ChatSettings
import java.time.OffsetDateTime
import java.util.Optional
import java.util.UUID
import kotlin.jvm.optionals.getOrNull

/**
 * The Optional dependencies turn features on or off: when one is empty, the matching decorator,
 * widget or block toggle is null or does nothing.
 */
public class ChatConversationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val chatApiService: ChatMessageService,
    private val conversationFetchUseCase: ChatConversationFetchUseCase,
    internal val conversationStateUseCase: ChatConversationStateUseCase,
    private val sendMessageUseCase: ChatSendMessageUseCase,
    private val chatPreferences: ConversationsTabState,
    private val undeliveredMessagesDao: UndeliveredMessagesDao,
    private val myConversationsDao: MyConversationsDao,
    private val buyingChatListItemsDao: ChatBuyingDao,
    private val sellingChatListItemsDao: ChatSellingDao,
    private val userSession: ChatSettings,
    internal val externalRepository: AdUserRepository,
    private val countersProvider: ChatCountersProvider,
    private val mapHelper: MapHelper,
    private val messageTextDecoratorFactory: Optional<ChatMessageTextDecorator.Factory>,
    private val actionsDecoratorFactory: Optional<ConversationActionsDecorator.Factory>,
    internal val userBlockedStateChangeUseCase: Optional<UserBlockedStateChangeUseCase>,
    private val fraudDetectionControllerFactory: SensitiveDataFilter.Factory,
    private val messageWidgetProvider: Optional<MessageWidget>,
    val localizedResources: LocalizedResources,
    val dateUtils: ChatDateFormatter,
    typingControllerFactory: ConversationTypingController.ControllerFactory,
) : ViewModel() {

    /**
     * Set true once the first fillConversationData run ends, even when no conversation was found.
     * It gates appending socket messages, the deeplink refetch guard and marking as read after a
     * refetch.
     */
    private var conversationDisplayed = false
    /**
     * Collector job of the current socket subscription. It is cancelled before each new subscribe
     * and on stop, so at most one collector from this ViewModel runs.
     */
    private var websockedCollectionJob: Job? = null

    /**
     * Read once at construction. It decides which local DAO getConversationFromCache tries and
     * whether deeplink-only behaviour (tab selection, refetch guard) applies.
     */
    val source: ChatConversationContract.Source? = savedStateHandle["source"]

    internal val touchPointPage: String? = savedStateHandle["touch_point_page"]

    /**
     * True while sendFirstMessage runs, which keeps showMessages false until the new conversation
     * is loaded.
     */
    private val isSendingFirstMessage = MutableStateFlow(false)

    /**
     * The provider reads conversationState on each access, so the controller always sees the
     * latest conversation, or null before one is loaded.
     */
    private val typingController = typingControllerFactory
        .create(
            viewModelScope,
            object : ConversationProvider { override val conversation get() = conversationState.value?.toChatConversation(isBuyer.value) },
        )
    val typingFlow = typingController.typingStateFlow

    /**
     * Compose snapshot state, so composables that read these fields recompose when
     * onScrollPositionChanged or updateConversationMessages change them.
     */
    var isScrollToBottomVisible by mutableStateOf(false)
    var hasNewMessages by mutableStateOf(false)

    private val fraudTooltipState = MutableStateFlow(false)
    val fraudTooltipVisible: StateFlow<Boolean> = fraudTooltipState.asStateFlow()

    /**
     * The answer currently handled by continueAnswerMessage, or null. mergeMessages shows it with
     * Sending state until the server copy with the same id is present.
     */
    private val sendingMessageState = MutableStateFlow<UndeliveredMessageModel?>(null)
    /**
     * The single loaded conversation. Socket handlers, send results and refetches replace it with
     * copies, and every derived flow recomputes from it. It is null before loading and right after
     * openConversation.
     */
    internal val conversationState = MutableStateFlow<Conversation?>(null)

    /**
     * Keyed to the loaded conversation's id, else the saved-state "conversation_id", and re-keyed
     * whenever either changes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val undeliveredMessagesFlow =
        combine(conversationState, savedStateHandle.getStateFlow<String?>("conversation_id", null)) { conversation, savedId ->
            conversation?.id ?: savedId
        }.distinctUntilChanged()
            .flatMapLatest { id -> undeliveredMessagesDao.getConversationFlow(id.orEmpty()) }

    /**
     * The ad being discussed. It is filled after a successful fetch, or by loadEmptyConversation
     * when no conversation exists, and otherwise stays null.
     */
    internal val adState = MutableStateFlow<ChatAd?>(null)
    /**
     * Starts as an empty ChatUser and is replaced with the respondent, or with the ad owner when
     * there is no conversation.
     */
    private val respondentState = MutableStateFlow(ChatUser())
    /**
     * Any non-null value hides messages through showMessages. fillConversationData clears it at
     * the start of each load.
     */
    private val errorState = MutableStateFlow<Throwable?>(null)

    /**
     * Read from the Optional on first access and cached for the life of the ViewModel.
     */
    val messageWidget: MessageWidget? by lazy { messageWidgetProvider.getOrNull() }

    /**
     * Emits null until a conversation is loaded, even when undelivered messages exist. distinctBy
     * keeps the first item for each messageId, so a duplicate later in the merged list is dropped.
     * WhileSubscribed stops this combination while nothing collects it.
     */
    private val _messages =
        combine(conversationState, undeliveredMessagesFlow, sendingMessageState) { conversation, undelivered, sending ->
            conversation?.messages
                ?.let { messages -> mergeMessages(messages, undelivered, sending) }
                ?.distinctBy { it.messageId }
                ?.let(::buildMessageItems)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    /**
     * Read-only view of the rendered list. Its value is null when no collector is active or no
     * conversation is loaded.
     */
    val messages: StateFlow<List<ChatMessageItem>?> get() = _messages

    /**
     * CONFLATED keeps only the newest undelivered snackbar, so messages sent in a burst before the
     * screen collects are collapsed to the last one.
     */
    private val snackbarChannel = Channel<SnackbarMessage>(Channel.CONFLATED)
    val snackbarMessages = snackbarChannel.receiveAsFlow()

    // true when the conversation was removed
    private val conversationChangedChannel = Channel<Boolean>(Channel.CONFLATED)
    /**
     * false is sent for events about another conversation or user, for trash changes and by
     * updateConversationMessages. receiveAsFlow hands each value to a single collector.
     */
    val conversationChanged = conversationChangedChannel.receiveAsFlow()

    /**
     * Example: conversation null, ad loaded, no error and not sending gives true. Any error, or a
     * first message in flight, gives false whatever else is loaded.
     */
    val showMessages: StateFlow<Boolean> =
        combine(conversationState, adState, errorState, isSendingFirstMessage) { conversation, ad, error, isSending ->
            error == null && !isSending && (conversation != null || ad != null)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * respondentState is combined only so a respondent change recomputes the value. Example:
     * respondent of type SELLER gives true. With no conversation, ad owner "7" and session user
     * "5" gives true; with no ad it gives false.
     */
    private val _isBuyer =
        combine(adState, respondentState, conversationState) { ad, _, conversation ->
            if (conversation != null) {
                conversation.respondent.type == Respondent.RespondentType.SELLER
            } else {
                ad != null && ad.userId != userSession.getUserId()
            }
        }
    /**
     * Eagerly keeps the value current without collectors, because the typing provider, the fraud
     * filter and publishEvent read `.value` directly.
     */
    val isBuyer: StateFlow<Boolean> = _isBuyer.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Created on first access. The two lambdas are evaluated on each call, so the filter sees the
     * current buyer flag and ad category instead of the values at creation.
     */
    val fraudDetectionController: SensitiveDataFilter by lazy {
        fraudDetectionControllerFactory.create(
            { isBuyer.value },
            { conversationState.value?.ad?.categoryId },
        )
    }

    /**
     * Built once on first access from the conversation loaded at that moment. If first read while
     * conversationState is null, lazy caches null and no decorator is created later.
     */
    val messageTextDecorator: ChatMessageTextDecorator? by lazy {
        conversationState.value?.let { conversation ->
            messageTextDecoratorFactory.getOrNull()
                ?.create(conversation.toChatConversation(isBuyer.value))
        }
    }

    /**
     * The decorator receives a flow that skips null conversations and maps each loaded one with
     * the current buyer flag.
     */
    val actionsDecorator: ConversationActionsDecorator? by lazy {
        actionsDecoratorFactory.getOrNull()
            ?.create(conversation.mapNotNull { it?.toChatConversation(isBuyer.value) })
    }

    val ad: StateFlow<ChatAd?> get() = adState.asStateFlow()

    val conversation: StateFlow<Conversation?> get() = conversationState.asStateFlow()

    val error: StateFlow<Throwable?> get() = errorState.asStateFlow()

    val respondent: StateFlow<ChatUser> get() = respondentState.asStateFlow()

    /**
     * Plain snapshot of the in-flight answer. It is not observable, so readers see a change only
     * when they read it again.
     */
    val sendingMessage: UndeliveredMessageModel? get() = sendingMessageState.value

    /**
     * loadConversation only launches a coroutine, so the tracking object is registered before any
     * data arrives. Its getters read live state on each access.
     */
    init {
        loadConversation()
        messageWidget?.updateTrackingData(
            object : MessageWidget.MessageTrackingData {
                override val categoryName: String? get() = adState.value?.categoryId
                override val adId: String? get() = getAdIdOrDefault()
                override val sellerId: String? get() = this@ChatConversationViewModel.getSellerId()
            },
        )
    }

    /**
     * Lookup order: the loaded conversation's ad id, then the ad in adState, then the saved
     * "ad_id" argument, which is consulted only while adState is null.
     */
    fun getAdIdOrDefault(): String? = conversationState.value?.ad?.id
        ?: adState.value.let { ad -> if (ad != null) ad.id else savedStateHandle.get<String>("ad_id") }

    /**
     * The loaded conversation wins over the saved argument, so after openConversation clears the
     * state, the newly saved id is used.
     */
    fun getConversationId(): String? = conversationState.value?.id
        ?: savedStateHandle.get<String>("conversation_id")

    fun getRespondentId(): String? = conversationState.value?.respondent?.id

    /**
     * Example: respondent type SELLER gives the respondent's id, BUYER gives the session user's
     * id, and with no conversation yet the ad owner's id is returned.
     */
    private fun getSellerId(): String? {
        return when (conversationState.value?.respondent?.type) {
            null -> adState.value?.userId
            Respondent.RespondentType.SELLER -> getRespondentId()
            Respondent.RespondentType.BUYER -> userSession.getUserId()
        }
    }

    /**
     * Uses the current ids, so calling it again after openConversation or a failure loads whatever
     * the state and saved arguments now point to.
     */
    fun loadConversation() {
        fillConversationData(getConversationId(), getAdIdOrDefault(), savedStateHandle.get<String>("buyer_id"))
    }

    /**
     * Resolves the conversation by id when one is known, otherwise by ad and buyer. It returns
     * null when nothing can be loaded, and in that case has emitted an error or loaded the bare ad
     * through loadEmptyConversation.
     */
    private suspend fun fetchConversation(
        conversationId: String?,
        adId: String?,
        buyerId: String?,
    ): Conversation? {
        // The local list cache is tried first, and the network only when it yields nothing. A
        // network failure is published to errorState and ends the lookup; the ad path is not
        // tried.
        if (conversationId != null) {
            return getConversationFromCache(conversationId)
                ?: conversationFetchUseCase(ChatConversationFetchUseCase.FetchParam.IdParam(conversationId))
                    .getOrElse { error ->
                        errorState.emit(error)
                        null
                    }
        }
        // With neither a conversation id nor an ad id there is nothing to show, so the screen gets
        // an error state.
        if (adId == null) {
            errorState.emit(IllegalStateException("No conversation found"))
            return null
        }
        // Without a buyer_id argument, the current user is taken as the buyer. If that user cannot
        // be fetched, the ad is shown with no conversation and null is returned.
        val resolvedBuyerId = buyerId
            ?: externalRepository.getCurrentUser()
                .onFailure { loadEmptyConversation(adId) }
                .getOrNull()
                ?.id
            ?: return null
        // A failed lookup by ad and buyer is treated as "no conversation yet": the ad and its
        // owner are shown so the first message can be written.
        return conversationFetchUseCase(ChatConversationFetchUseCase.FetchParam.IdAdBuyerParam(adId, resolvedBuyerId))
            .getOrElse {
                loadEmptyConversation(adId)
                null
            }
    }

    /**
     * Runs asynchronously; callers cannot await it. Concurrent calls each launch their own
     * coroutine, and whichever emits last wins.
     */
    fun fillConversationData(
        conversationId: String?,
        adId: String? = null,
        buyerId: String? = null,
    ) {
        viewModelScope.launch {
            // Resets error and first-message flags so a retry or reload starts from a visible
            // loading state.
            errorState.emit(null)
            isSendingFirstMessage.emit(false)
            val conversation = fetchConversation(conversationId, adId, buyerId)
            if (conversation != null) {
                conversationState.emit(conversation)
                // A SELLER respondent means the current user is buying, which selects the BUYING
                // tab for deeplinks.
                setDeeplinkTab(conversation.respondent.type == Respondent.RespondentType.SELLER)
                // Only conversations with unread messages trigger a network mark-as-read call.
                if (conversation.unreadCount > 0) markConversationAsRead(conversation.id)

                // Both lookups are started before either is awaited, so they can run together. A
                // failed user lookup falls back to an empty ChatUser and a failed ad lookup to
                // null.
                val buyerUser = asyncIO {
                    externalRepository.getUser(conversation.respondent.id).getOrDefault(ChatUser())
                }
                // The ad id passed by the caller is preferred over the one stored in the
                // conversation.
                val ad = asyncIO {
                    (adId ?: conversation.ad?.id)?.let { externalRepository.getAd(it).getOrNull() }
                }
                respondentState.emit(buyerUser.await())
                adState.emit(ad.await())
            }
            // Published and flagged even when no conversation was loaded, so socket message
            // handling also starts for error and empty-ad screens.
            publishEvent(ChatEvent.Action.ConversationDisplayed)
            conversationDisplayed = true
        }
    }

    /**
     * Example: source UnreadReadConversations looks in the buying list, then the selling list, and
     * MyConversations queries by id prefix, then keeps only an exact id match. Any other source
     * skips the cache.
     */
    private suspend fun getConversationFromCache(conversationId: String): Conversation? {
        return when (source) {
            ChatConversationContract.Source.UnreadReadConversations ->
                buyingChatListItemsDao.getById(conversationId)?.model?.let(ConversationMapper::toConversation)
                    ?: sellingChatListItemsDao.getById(conversationId)?.model?.let(ConversationMapper::toConversation)
            ChatConversationContract.Source.MyConversations ->
                myConversationsDao.getConversationsByIdPrefix(conversationId)?.firstOrNull { it.id == conversationId }?.let(ConversationMapper::toConversation)
            else -> null
        }
    }

    /**
     * Shows an ad with no conversation. On success the ad owner becomes the respondent; a failed
     * ad or owner lookup sets NotFoundException, and a failed ad lookup also shows the AdNotFound
     * snackbar.
     */
    private suspend fun loadEmptyConversation(adId: String) {
        externalRepository.getAd(adId)
            .onSuccess { ad ->
                adState.emit(ad)
                externalRepository.getUser(ad.userId)
                    .onSuccess { user -> respondentState.emit(user) }
                    .onFailure { errorState.emit(NotFoundException) }
            }
            .onFailure {
                errorState.emit(NotFoundException)
                showSnackbarMessage(SnackbarMessage.AdNotFound)
            }
    }

    /**
     * runCatching swallows network failures, so unreadCount and the global counter change only
     * after the server call succeeds.
     */
    private fun markConversationAsRead(conversationId: String) {
        viewModelScope.launch {
            kotlin.runCatching {
                chatApiService.markAsRead(conversationId)
            }.onSuccess {
                conversationState.update { currentConversation -> currentConversation?.copy(unreadCount = 0) }
                countersProvider.refreshUnreadCounter(true)
            }
        }
    }

    /**
     * Marks own messages that are not read yet as delivered and read at [readAt].
     */
    fun markMessagesAsDelivered(readAt: OffsetDateTime) {
        // Own messages are those not sent by the respondent. Example: with respondent "r", an
        // unread message from "me" becomes Delivered with readAt set, while messages from "r" and
        // already read ones are left as they are.
        val messages = conversationState.value?.messages ?: return
        conversationState.update { currentConversation ->
            currentConversation?.copy(
                messages = messages.map { message ->
                    message
                        .takeIf { it.senderId != getRespondentId() && it.readAt == null }
                        ?.copy(state = ConversationMessage.State.Delivered, readAt = readAt)
                        ?: message
                },
            )
        }
    }

    /**
     * Example: server messages at 10:00 and 10:05 plus an undelivered one at 10:02 gives 10:00,
     * 10:02, 10:05. An undelivered one at 10:07 is appended at the end, and one whose messageId is
     * already present is skipped.
     */
    private fun mergeMessages(
        messages: List<ConversationMessage>,
        undelivered: List<UndeliveredMessageModel>,
        sending: UndeliveredMessageModel?,
    ): List<ConversationMessage> {
        // Server messages are sorted by timestamp. The in-flight message is then appended last
        // unless the server list already holds a message whose messageId equals its id string.
        val sortedMessages = messages.sortedBy { it.timestamp }.toMutableList()
        if (sending != null && sortedMessages.none { it.messageId == sending.id.toString() }) {
            sortedMessages.add(sending.toConversationMessage(ConversationMessage.State.Sending))
        }
        // An undelivered entry whose id equals the in-flight message's id is shown as Sending,
        // since it is being retried.
        val undeliveredMessages = undelivered.map {
            it.toConversationMessage(
                if (sending != null && sending.id == it.id) ConversationMessage.State.Sending else ConversationMessage.State.Undelivered,
            )
        }
        undeliveredMessages.forEach { undeliveredMessage ->
            if (sortedMessages.firstOrNull { it.messageId == undeliveredMessage.messageId } == null) {
                // Inserted before the first message with a later timestamp, which keeps the list
                // ordered when undelivered messages are checked in any order.
                sortedMessages.firstOrNull { undeliveredMessage.timestamp.isBefore(it.timestamp) }
                    ?.let { sortedMessages.add(sortedMessages.indexOf(it), undeliveredMessage) }
                    ?: sortedMessages.add(undeliveredMessage)
            }
        }
        return sortedMessages
    }

    /**
     * Each item's labels depend on its neighbours, so the list must already be in display order,
     * as mergeMessages returns it.
     */
    private fun buildMessageItems(messages: List<ConversationMessage>): List<ChatMessageItem> {
        return messages.mapIndexedNotNull { index, message ->
            val previousMessage = messages.getOrNull(index - 1)
            val nextMessage = messages.getOrNull(index + 1)
            // The date label is omitted when isWithinOneMinute holds for this and the previous
            // timestamp. The first message is compared with null.
            val dateLabel = dateUtils
                .takeUnless { it.isWithinOneMinute(message.timestamp, previousMessage?.timestamp) }
                ?.getDateLabel(message.timestamp)

            // Widget messages skip status, masking and grouping and take only the date label.
            if (message.isWidget) {
                return@mapIndexedNotNull buildWidgetItem(message, dateLabel)
            }
            // Ownership is decided by sender id alone: anything not from the respondent counts as
            // own, and the local isBuyer means exactly that.
            val isRespondent = getRespondentId() == message.senderId
            val isBuyer = !isRespondent
            // True when the text matches the maps link pattern. It sets isMap and exempts the text
            // from masking.
            val isMaskable = isValidPhoneNumber(message.text.orEmpty())
            val hidden = messageTextDecorator?.canDecorate(message.text.orEmpty()) == true
            // Only the respondent's messages are masked, and only when they are neither map links
            // nor handled by the text decorator. Otherwise maskedMessage is null.
            val safeText = fraudDetectionController
                .takeUnless { isMaskable || !isRespondent || hidden }
                ?.maskSensitiveData(message.text.orEmpty())

            val isSameSender = (messages[index].senderId == nextMessage?.senderId)
            // Delivered becomes READ or DELIVERED for own messages depending on readAt, and NONE
            // for the respondent's messages.
            val messageStatus =
                when (message.state) {
                    ConversationMessage.State.Undelivered -> MessageItemStatus.UNDELIVERED
                    ConversationMessage.State.Sending -> MessageItemStatus.SENDING
                    ConversationMessage.State.Sent -> MessageItemStatus.SENT
                    ConversationMessage.State.Delivered -> when (isRespondent) {
                        false -> if (message.readAt != null) MessageItemStatus.READ else MessageItemStatus.DELIVERED
                        true -> MessageItemStatus.NONE
                    }
                }
            // The time is hidden when the next message has the same sender, is on the same day and
            // has the same state, so a run of messages shows its time only on the last one.
            // Example: three Sent messages from one sender on one day show the time only on the
            // third.
            val shortTime =
                dateUtils
                    .takeUnless {
                        isSameSender &&
                            it.isSameDay(message.timestamp, nextMessage?.timestamp) &&
                            message.state == nextMessage?.state
                    }?.formatShortTime(message.timestamp)
            // A message gets isStacked when it continues a run, meaning same sender as the next
            // one and no time label.
            val displayAvatar = isSameSender && shortTime == null

            ChatMessageItem(
                id = message.messageId,
                text = message.text.orEmpty(),
                isOwnMessage = isBuyer,
                status = messageStatus,
                attachments = message.attachments,
                isMap = isMaskable,
                isStacked = displayAvatar,
                isDecorated = hidden,
                maskedMessage = safeText,
                messageTimeLabel = shortTime,
                messageDate = dateLabel,
            )
        }
    }

    /**
     * Requires a conversation id; requireNotNull throws IllegalArgumentException without one.
     * Falls back to a plain text item when no widget provider exists or it returns no widget data.
     */
    fun buildWidgetItem(
        message: ConversationMessage,
        dateLabel: DateLabel?,
    ): ChatMessageItem {
        messageWidget?.let { widgetProvider ->
            val widget = widgetProvider.createWidgetData(
                message.type,
                message.extras,
                message.text.orEmpty(),
                requireNotNull(getConversationId()),
                message.messageId,
            )
            if (widget != null) {
                return ChatMessageItem(
                    id = message.messageId,
                    text = message.decoratedText ?: message.text.orEmpty(),
                    messageDate = dateLabel,
                    widgetData = widget,
                )
            }
        }
        return ChatMessageItem(
            id = message.messageId,
            text = message.decoratedText ?: message.text.orEmpty(),
            messageDate = dateLabel,
        )
    }

    /**
     * With a conversation, onSuccess runs at once, before the send is attempted, and the answer
     * path handles failures. Without one, the first-message path runs and calls onSuccess only
     * after the server accepts. With no conversation or ad id, nothing happens.
     */
    fun sendMessage(
        text: String,
        attachments: List<AttachmentModel>? = null,
        onSuccess: () -> Unit = {},
    ) {
        val conversationId = getConversationId()
        if (conversationId != null) {
            onSuccess()
            viewModelScope.launch {
                // Each answer gets a fresh random messageId and the current time. The same model
                // is stored as an undelivered message if sending fails.
                continueAnswerMessage(
                    conversationId,
                    UndeliveredMessageModel(
                        conversationId = conversationId,
                        messageId = UUID.randomUUID().toString(),
                        timestamp = OffsetDateTime.now(),
                        text = text,
                        attachments = attachments?.mapNotNull { it.toUndeliveredAttachment() },
                    ),
                )
            }
            return
        }
        getAdIdOrDefault()?.let { adId -> sendFirstMessage(adId, text, attachments, onSuccess) }
    }

    /**
     * The ad id is converted with toLong for the request. On success the screen waits 1000 ms,
     * reloads using the conversation id the server returned, and then calls onSuccess; any failure
     * becomes an error snackbar.
     */
    fun sendFirstMessage(
        adId: String,
        message: String,
        attachments: List<AttachmentModel>?,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            isSendingFirstMessage.emit(true)
            sendMessageUseCase.sendMessage(
                ChatSendMessageUseCase.SendMessageRequest.FirstMessage(
                    adId.toLong(),
                    UUID.randomUUID().toString(),
                    message,
                    attachments?.mapNotNull { attachmentModel -> attachmentModel.toChatAttachment() },
                ),
            ).onSuccess { sentMessage ->
                publishEvent(ChatEvent.Action.ConversationSendInitialMessageSuccess)
                delay(1000L)
                fillConversationData(sentMessage.conversationId)
                // fillConversationData only launches its load, so this flag is cleared while the
                // reload may still be running; the reload also clears it when it starts.
                isSendingFirstMessage.emit(false)
                onSuccess()
            }.onFailure { error ->
                snackbarChannel.send(SnackbarMessage.Error(error))
                isSendingFirstMessage.emit(false)
            }
        }
    }

    /**
     * The location is sent as an ordinary text answer containing a maps link. The success event is
     * published as soon as sending is started, not after delivery.
     */
    fun sendLocation(latitude: Double, longitude: Double) {
        sendMessage(mapHelper.buildGoogleMapsLink(latitude, longitude))
        publishEvent(ChatEvent.Action.ShareLocationSuccess)
    }

    suspend fun getCurrentLocation() = mapHelper.getMapDataFromCurrentLocation()

    fun parseLocation(text: String): ChatMessageItem.MapLocationData? = mapHelper.parseMapData(text)

    /**
     * Sent from a coroutine because the channel's send suspends; with CONFLATED it replaces any
     * snackbar not yet collected.
     */
    fun showSnackbarMessage(message: SnackbarMessage) {
        viewModelScope.launch {
            snackbarChannel.send(message)
        }
    }

    /**
     * On success the in-flight marker is cleared, the server's message is appended as Delivered,
     * and the stored undelivered copy is deleted. On failure the message is saved to the DAO with
     * a new timestamp and the id returned by insert. In both cases the typing-stopped event is
     * sent afterwards.
     */
    internal suspend fun continueAnswerMessage(conversationId: String, message: UndeliveredMessageModel) {
        sendingMessageState.emit(message)
        sendMessageUseCase.sendMessage(
            ChatSendMessageUseCase.SendMessageRequest.AnswerMessage(
                conversationId,
                message.messageId,
                message.text,
                message.attachments?.map { it.toChatAttachment() },
            ),
        ).onSuccess { sentMessage ->
            sendingMessageState.emit(null)
            conversationState.update { currentConversation ->
                currentConversation?.copy(
                    messages = currentConversation.messages + sentMessage.copy(state = ConversationMessage.State.Delivered),
                )
            }
            undeliveredMessagesDao.deleteMessage(conversationId, message.id.toString())
            publishEvent(ChatEvent.Action.ConversationSendAnswerMessageSuccess)
        }.onFailure { error ->
            sendingMessageState.emit(null)
            // The new timestamp places the failed message at the current time when mergeMessages
            // orders undelivered entries.
            message.timestamp = OffsetDateTime.now()
            message.id = undeliveredMessagesDao.insert(message)
            snackbarChannel.send(SnackbarMessage.Error(error))
        }
        typingController.sendUserTypingStoppedEvent()
    }

    /**
     * The stored copy is loaded and sent again through continueAnswerMessage. The click event is
     * published even when no conversation id or stored message exists.
     */
    fun resendUndeliveredMessage(messageId: String) {
        getConversationId()?.let { conversationId ->
            viewModelScope.launch {
                undeliveredMessagesDao.getMessage(conversationId, messageId)
                    ?.let { message -> continueAnswerMessage(conversationId, message) }
            }
        }
        publishEvent(ChatEvent.Action.ConversationUndeliveredMessageResendClick)
    }

    /**
     * Deleting from the DAO is enough; the undelivered flow re-emits and the message disappears
     * from the rendered list.
     */
    fun removeUndeliveredMessage(messageId: String) {
        getConversationId()?.let { conversationId ->
            viewModelScope.launch {
                undeliveredMessagesDao.deleteMessage(conversationId, messageId)
            }
        }
        publishEvent(ChatEvent.Action.ConversationUndeliveredMessageDeleteClick)
    }

    /**
     * Only a successful removal sends true, which tells the screen to close; a failure shows an
     * error snackbar.
     */
    fun removeConversation() {
        getConversationId()?.let { conversationId ->
            viewModelScope.launch {
                conversationStateUseCase(ConversationAction.RemoveAction(conversationId))
                    .onSuccess { conversationChangedChannel.send(true) }
                    .onFailure { snackbarChannel.send(SnackbarMessage.Error(it)) }
            }
        }
    }

    /**
     * The tooltip is hidden for both choices; only the published event differs.
     */
    fun onFraudTooltipClick(isAccept: Boolean) {
        fraudTooltipState.update { false }
        if (isAccept) {
            publishEvent(ChatEvent.Action.FraudTooltipAcceptClick)
        } else {
            publishEvent(ChatEvent.Action.FraudTooltipDeclineClick)
        }
    }

    fun onRevealSensitiveData(messageId: String) {
        // The tooltip appears only when markRevealed returns true for the message.
        if (fraudDetectionController.markRevealed(messageId)) fraudTooltipState.update { true }
    }

    /**
     * Example: index 3 shows the scroll-to-bottom button. Indexes 0 to 2 hide it and also clear
     * the new-messages flag, since the newest messages are then visible.
     */
    fun onScrollPositionChanged(firstVisibleIndex: Int) {
        isScrollToBottomVisible = firstVisibleIndex > 2
        if (!isScrollToBottomVisible) {
            hasNewMessages = false
        }
    }

    fun onUserTyping() {
        typingController.sendUserTypingStartedEvent()
    }

    /**
     * Cancelling the previous job first makes repeated resume calls safe against duplicate
     * collectors. The respondent typing indicator is hidden before typing events are subscribed
     * again.
     */
    fun subscribeWebsocketEvents() {
        websockedCollectionJob?.cancel()
        websockedCollectionJob = WebSocketEventBus
            .subscribeAll(viewModelScope) { event ->
                when (event) {
                    is SocketEvent.ActionEvent.ConversationActionEvent -> handleConversationActionEvent(event)
                    is SocketEvent.ActionEvent.UserActionEvent -> handleUserActionEvent(event)
                    is SocketEvent.ConversationNewMessageSentEvent -> {
                        // The sent-message event carries a message without a conversation id, so
                        // the event's conversation id is attached before it is matched against
                        // this screen.
                        addResponseMessageToConversation(event.message.toConversationMessage(event.conversationId))
                    }
                    is SocketEvent.ConversationNewMessageEvent -> updateConversationMessages(event.conversationId)
                    else -> Unit
                }
            }
        typingController.hideRespondentTypingIndicator()
        typingController.subscribeRespondentTypingEvents()
    }

    fun stopWebsocketEvents() {
        websockedCollectionJob?.cancel()
        // Stops the socket collector and the respondent typing subscription; the outgoing typing
        // state is left to the controller.
        typingController.stopRespondentTypingSubscription()
    }

    /**
     * For deeplinks, new-message events are ignored until the first load has finished. Events for
     * another conversation send false, and fetch failures are ignored.
     */
    fun updateConversationMessages(conversationId: String?) {
        if (source == ChatConversationContract.Source.Deeplink && !conversationDisplayed) {
            return
        }
        if (conversationId != null && conversationId == getConversationId()) {
            viewModelScope.launch {
                conversationFetchUseCase(ChatConversationFetchUseCase.FetchParam.IdParam(conversationId))
                    .onSuccess { conversation ->
                        val currentMessages = conversationState.value?.messages ?: emptyList()
                        // Example: current messages a and b, fetched a, b and c gives false, so
                        // the new-messages flag is set and the typing indicator hidden. Fetched a
                        // alone gives true.
                        val hasOnlyKnownMessages = conversation.messages.all { message ->
                            currentMessages.any { it.messageId == message.messageId }
                        }
                        if (!hasOnlyKnownMessages) {
                            typingController.hideRespondentTypingIndicator()
                            hasNewMessages = true
                        }
                        conversationState.emit(conversation)
                        // Messages that arrive during the first load are not marked as read here;
                        // fillConversationData handles unread messages for that load.
                        if (conversationDisplayed && conversation.unreadCount > 0) {
                            markConversationAsRead(conversation.id)
                        }
                    }
            }
        } else {
            viewModelScope.launch {
                conversationChangedChannel.send(false)
            }
        }
    }

    /**
     * An event for another conversation only sends false and does not change this state.
     */
    private suspend fun handleConversationActionEvent(event: SocketEvent.ActionEvent.ConversationActionEvent) {
        if (getConversationId() != event.conversationId) {
            conversationChangedChannel.send(false)
            return
        }
        when (event.eventType) {
            // SAVED and UNSAVED toggle isObserved, and TRASHED and UNTRASHED toggle isArchived the
            // same way.
            WSConversationActionType.SAVED, WSConversationActionType.UNSAVED -> {
                conversationState.update { currentConversation ->
                    currentConversation?.copy(isObserved = event.eventType == WSConversationActionType.SAVED)
                }
            }
            WSConversationActionType.TRASHED, WSConversationActionType.UNTRASHED -> {
                conversationState.update { currentConversation ->
                    currentConversation?.copy(isArchived = event.eventType == WSConversationActionType.TRASHED)
                }
                // trySend never suspends, and on a CONFLATED channel it overwrites a value not yet
                // collected instead of failing.
                conversationChangedChannel.trySend(false)
            }
            WSConversationActionType.DELETED -> {
                conversationChangedChannel.trySend(true)
            }
            WSConversationActionType.READ_BY_OWNER -> {
                conversationState.update { currentConversation -> currentConversation?.copy(unreadCount = 0) }
            }
            // The server's read time becomes readAt on all own unread messages.
            WSConversationActionType.READ_BY_RECIPIENT -> markMessagesAsDelivered(event.timestamp)
        }
    }

    /**
     * Only events about this conversation's respondent change state. Any event type other than
     * BLOCKED sets isBlocked to false.
     */
    private suspend fun handleUserActionEvent(event: SocketEvent.ActionEvent.UserActionEvent) {
        if (getRespondentId() != event.userId) {
            conversationChangedChannel.send(false)
            return
        }
        conversationState.value?.respondent?.let { user ->
            conversationState.update { currentConversation ->
                currentConversation?.copy(respondent = user.copy(isBlocked = event.eventType == WSUserActionType.BLOCKED))
            }
        }
    }

    /**
     * Messages are appended only after the first load and only once per messageId. They may land
     * at the end of the list, and mergeMessages sorts by timestamp before rendering.
     */
    private fun addResponseMessageToConversation(message: ConversationMessage) {
        if (message.conversationId == getConversationId() && conversationDisplayed) {
            val conversation = conversationState.value ?: return
            if (conversation.messages.any { it.messageId == message.messageId }) {
                return
            }
            conversationState.update {
                conversation.copy(messages = conversation.messages + message)
            }
        }
    }

    /**
     * For each visible id whose item has masked text still hidden by the filter, one warning event
     * is published. Items not in the current rendered list are skipped.
     */
    fun onMessagesDisplayed(ids: List<String>) {
        viewModelScope.launch {
            messageWidget?.updateIds(ids)

            val items = messages.value?.toList()
            ids.forEach { id ->
                if (items != null) {
                    val item = items.firstOrNull { it.id == id && it.maskedMessage != null }
                    if (item != null && fraudDetectionController.isHidden(item.id)) {
                        publishEvent(ChatEvent.Action.FraudMaskingWarningDisplayed)
                    }
                }
            }
        }
    }

    /**
     * Each event carries the current conversation, ad and touch point page, as they are when the
     * coroutine reads them.
     */
    fun publishEvent(actionName: ChatEvent.Action) {
        viewModelScope.launch {
            externalRepository.publishEvent(ChatEvent(actionName, conversationState.value?.toChatConversation(isBuyer.value), adState.value, mapOf("touch_point_page" to touchPointPage)))
        }
    }

    /**
     * Empty text is false. Otherwise the whole text has to match the maps link pattern.
     */
    fun isValidPhoneNumber(message: String): Boolean =
        message.isNotEmpty() && MapsLinkPattern.getMapsLinkPattern().matcher(message).matches()

    /**
     * Only deeplink launches change list preferences: they are marked handled and the tab matching
     * the user's role is selected.
     */
    private fun setDeeplinkTab(isBuying: Boolean) {
        if (source == ChatConversationContract.Source.Deeplink) {
            chatPreferences.handled.set(true)
            chatPreferences.setConversationsTab(
                when (isBuying) {
                    true -> ChatConversationsTab.BUYING
                    false -> ChatConversationsTab.SELLING
                },
            )
        }
    }

    /**
     * Collects the image attachments of all rendered messages; null while no list is built.
     */
    fun getSentAttachmentsList(): List<ConversationAttachment>? {
        return messages.value?.flatMap { message ->
            message.attachments?.filter { it.isImage } ?: emptyList()
        }
    }

    /**
     * Same traversal as getSentAttachmentsList but keeps the attachments that are not images.
     */
    fun getUnsentAttachmentsList(): List<ConversationAttachment>? {
        return messages.value
            ?.flatMap { message ->
                message.attachments?.filterNot { attachment ->
                    attachment.isImage
                } ?: emptyList()
            }
    }

    /**
     * Returns null and draws nothing when no text decorator exists.
     */
    @Composable
    fun DecoratedMessage(text: String): Unit? = messageTextDecorator?.DecoratedMessage(text)

    /**
     * A failure reported by the decorator shows the generic error snackbar.
     */
    @Composable
    fun DecoratedActions(onSelected: () -> Unit): Unit? =
        actionsDecorator?.DecoratedActions(onSelected, { showSnackbarMessage(SnackbarMessage.Error()) })

    /**
     * Sends MuteAction with false for an observed conversation and true otherwise. Only a failure
     * is handled here; isObserved is not changed locally.
     */
    fun bookmarkedAction() {
        conversationState.value?.let { conversation ->
            viewModelScope.launch {
                val action = if (conversation.isObserved) {
                    ConversationAction.MuteAction(conversation.id, false)
                } else {
                    ConversationAction.MuteAction(conversation.id, true)
                }
                conversationStateUseCase(action)
                    .onFailure { snackbarChannel.send(SnackbarMessage.Error(it)) }
            }
        }
    }

    /**
     * Requests the opposite of the respondent's current blocked flag. Does nothing when no block
     * use case is configured.
     */
    fun blockedAction() {
        conversationState.value?.let { conversation ->
            viewModelScope.launch {
                userBlockedStateChangeUseCase.getOrNull()
                    ?.execute(conversation.respondent.id, !conversation.respondent.isBlocked)
                    ?.onFailure { snackbarChannel.send(SnackbarMessage.Error(it)) }
            }
        }
    }

    /**
     * Sends ArchiveAction with false for an archived conversation and true otherwise. Only a
     * failure is handled locally.
     */
    fun trashedAction() {
        conversationState.value?.let { conversation ->
            viewModelScope.launch {
                val action = if (conversation.isArchived) {
                    ConversationAction.ArchiveAction(conversation.id, false)
                } else {
                    ConversationAction.ArchiveAction(conversation.id, true)
                }
                conversationStateUseCase(action)
                    .onFailure { snackbarChannel.send(SnackbarMessage.Error(it)) }
            }
        }
    }

    // The names the conversation screen (ConversationContent, ChatConversationActivity) calls the
    // members above by.

    @get:JvmName("conversationIdOrNull")
    val conversationId: String? get() = getConversationId()

    /**
     * The session user's id, read on each access.
     */
    val userId: String? get() = userSession.getUserId()

    val chatAd: StateFlow<ChatAd?> get() = ad

    val adFlow: StateFlow<ChatAd?> get() = ad

    val chatUser: StateFlow<ChatUser> get() = respondent

    val isTyping: StateFlow<Boolean> get() = typingFlow

    /**
     * Same flow as showMessages.
     */
    val isDataLoaded: StateFlow<Boolean> get() = showMessages

    /** Answers can be sent while the respondent is neither blocked nor deleted. */
    val canSendFlow: StateFlow<Boolean> =
        conversationState.map { it?.respondent?.isBlocked != true && it?.respondent?.isDeleted != true }
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** true when the conversation was removed and the screen should close. */
    val snackbarFlow: Flow<Boolean> get() = conversationChanged

    /**
     * CONFLATED, so only the newest unread action result reaches events.
     */
    internal val actionResultChannel = Channel<ConversationActionResult>(Channel.CONFLATED)

    /** The texts (string resources) the screen shows in its snackbar. */
    val events: Flow<Int> = merge(
        snackbarMessages.map { message ->
            when (message) {
                is SnackbarMessage.Error -> toErrorMessageRes(message.error)
                // Errors are turned into string resources by toErrorMessageRes. AdNotFound, sent
                // when loadEmptyConversation cannot load the ad, maps to a fixed text.
                SnackbarMessage.AdNotFound -> ChatStrings.chat_conversation_context_unavailable_message
            }
        },
        actionResultChannel.receiveAsFlow().map { it.messageRes },
    )

    val resources: LocalizedResources get() = localizedResources

    val dateFormatter: ChatDateFormatter get() = dateUtils

    /**
     * Reads Compose state, so reading it during composition tracks scroll changes.
     */
    val isScrollDownButtonVisible: Boolean get() = isScrollToBottomVisible

    /**
     * Same snapshot as sendingMessage, not observable.
     */
    val undeliveredMessage: UndeliveredMessageModel? get() = sendingMessage

    val showFraudTooltip: StateFlow<Boolean> get() = fraudTooltipVisible

    /** The text being typed in the input. */
    var text by mutableStateOf("")
        /**
         * Changed only through updateText; as Compose state, the input recomposes on each change.
         */
        private set

    fun updateText(text: String) {
        this.text = text
    }

    /**
     * Sent from a coroutine; a result the screen has not yet collected is replaced by a newer one.
     */
    fun onAction(result: ConversationActionResult) {
        viewModelScope.launch { actionResultChannel.send(result) }
    }

    fun trackEvent(action: ChatEvent.Action) = publishEvent(action)

    /**
     * Subscribing on resume and stopping on pause keeps socket handling tied to screen visibility.
     */
    fun onScreenResumed() = subscribeWebsocketEvents()

    fun onScreenPaused() = stopWebsocketEvents()

    fun notifyTyping() = onUserTyping()

    /**
     * The error reset and the reload run in separate coroutines; fillConversationData clears the
     * error again at its own start.
     */
    fun reloadAll() {
        viewModelScope.launch { errorState.emit(null) }
        loadConversation()
    }

    fun onFirstVisibleItemChanged(index: Int) = onScrollPositionChanged(index)

    fun onVisibleItemsChanged(ids: List<String>) = onMessagesDisplayed(ids)

    suspend fun getMapDataFromCurrentLocation(): ChatMessageItem.MapLocationData? = getCurrentLocation()

    fun fraudTooltipButtonClick(isAccept: Boolean) = onFraudTooltipClick(isAccept)

    fun unblockUser() = blockedAction()

    /** Opens another conversation of the same ad in this screen. */
    fun openConversation(conversationId: String) {
        // Writing the saved key also re-keys undeliveredMessagesFlow, which observes it. Clearing
        // the state makes getConversationId use the new id, while getAdIdOrDefault keeps the
        // loaded ad.
        savedStateHandle["conversation_id"] = conversationId
        conversationState.value = null
        loadConversation()
    }

    /**
     * A shared error object. readResolve returns the same instance when Java deserialization
     * recreates it.
     */
    object NotFoundException : Throwable("Resource was not found") {
        private fun readResolve(): Any = NotFoundException
    }

    companion object
}
