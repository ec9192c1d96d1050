package com.norravia.chat.listing.repository

import androidx.compose.runtime.mutableStateOf
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.norravia.chat.core.impl.utils.ChatCountersProvider
import com.norravia.chat.core.impl.utils.ChatCoroutineDispatchers
import com.norravia.chat.databases.ChatBuyingDb
import com.norravia.chat.databases.ChatListItem
import com.norravia.chat.databases.ChatListItemsDao
import com.norravia.chat.databases.ChatSellingDb
import com.norravia.chat.databases.PagedConversationModel
import com.norravia.chat.databases.ConversationMapper
import com.norravia.chat.listing.ChatConversationsTab
import com.norravia.chat.models.Conversation
import com.norravia.chat.models.ConversationMessage
import com.norravia.chat.models.Filter
import com.norravia.chat.utils.lazyAsync
import java.time.OffsetDateTime
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UnreadReadConversationsRepository(
    private val network: ChatConversationsNetwork,
    private val sellingDb: ChatSellingDb,
    private val buyingDb: ChatBuyingDb,
    private val dispatchers: ChatCoroutineDispatchers,
    private val countersProvider: ChatCountersProvider
) {
    companion object

    private val sellingMediator: UnreadReadConversationsRemoteMediator =
        UnreadReadConversationsRemoteMediator(dispatchers, sellingDb.chatSellingDao(), Filter.Selling, network, this::setEmpty, this::onPagingActive)

    private val buyingMediator: UnreadReadConversationsRemoteMediator =
        UnreadReadConversationsRemoteMediator(dispatchers, buyingDb.chatBuyingDao(), Filter.Buying, network, this::setEmpty, this::onPagingActive)

    lateinit var scope: CoroutineScope

    private val initialDataFlow = MutableStateFlow<InitialData?>(null)
    val initialDataState = initialDataFlow.asStateFlow()

    private val selectedTab = MutableStateFlow(ChatConversationsTab.SELLING)
    val selectedTabState = selectedTab.asStateFlow()

    private var refreshJob: Job? = null
    private var initialDataJob: Job? = null

    private val emptyFlow = MutableStateFlow(false)
    val emptyState = emptyFlow.asStateFlow()
    private val loadingState = mutableStateOf(false)

    fun setSelectedTab(newTab: ChatConversationsTab) {
        selectedTab.value = newTab
    }

    fun setEmpty(value: Boolean) {
        emptyFlow.value = value
    }

    private val activeMediator: UnreadReadConversationsRemoteMediator
        get() = getMediator(selectedTab.value)

    private fun getMediator(tab: ChatConversationsTab) = when (tab) {
        ChatConversationsTab.BUYING -> buyingMediator
        ChatConversationsTab.SELLING -> sellingMediator
    }

    fun getRandomAdId(onSuccess: (String) -> Unit, onFail: () -> Unit) {
        scope.launch {
            val adsIds = network.getFirstPageOfAds()
            if (!adsIds.isNullOrEmpty()) {
                withContext(dispatchers.main) {
                    onSuccess(adsIds[Random.nextInt(0, adsIds.size)])
                }
            } else {
                withContext(dispatchers.main) {
                    onFail()
                }
            }
        }
    }

    fun markDelivered(conversationId: String, timestamp: OffsetDateTime) {
        updateSingleConversation(conversationId) { conversation -> conversation.markMessagesDelivered(timestamp) }
    }

    fun moveToTrash(conversation: PagedConversationModel, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        scope.launch {
            network.moveConversationToTrash(conversation.id)
                .onFailure {
                    onError(it)
                }
                .onSuccess {
                    if (conversation.unreadCount > 0) {
                        updateInitialData()
                    }
                    getDao().removeConversation(conversation.id)
                    refreshInBackground(withNetwork = false)
                    onSuccess()
                }
        }
    }

    fun onPagingActive() {
        refreshJob?.cancel()
        loadingState.value = true
    }

    fun refreshInBackground(withNetwork: Boolean = true) {
        refreshJob?.cancelChildren()
        refreshJob = scope.takeIf { loadingState.value && !activeMediator.isLoading() }?.launch {
            val unreadDeferred = lazyAsync {
                if (withNetwork) {
                    val tabFilter = selectedTab.value.filter
                    val unreadFilter = Filter.Unread
                    network.fetchFilteredWithLimit(tabFilter, unreadFilter, getDao().unreadCount(), true) { cancel() }
                } else {
                    getDao().unreadItems()
                }
            }
            val readDeferred = lazyAsync {
                if (!activeMediator.isReadSectionLoaded()) {
                    null
                } else if (withNetwork) {
                    val tabFilter = selectedTab.value.filter
                    val readFilter = Filter.Read
                    network.fetchFilteredWithLimit(tabFilter, readFilter, getDao().readCount(), true) { cancel() }
                } else {
                    getDao().readItems()
                }
            }

            val unreadConversations = unreadDeferred.await()
            val readConversations = readDeferred.await()
            val dao = getDao()
            val combinedList = unreadConversations.mapToUnreadItems() + (readConversations?.mapToReadItems() ?: emptyList())

            dao.replaceAll(combinedList)
            // A read section that is not loaded yet does not count as empty
            setEmpty(unreadConversations.isEmpty() && readConversations != null && readConversations.isEmpty())
        }
    }

    fun setInitialData(data: InitialData?) {
        this.initialDataFlow.value = data
    }

    suspend fun setConversationSeen(itemId: String, seen: Boolean) {
        getDao().updateReadOnly(itemId, seen)
    }

    fun updateInitialData(withNetwork: Boolean = true) {
        initialDataJob?.cancelChildren()
        initialDataJob = scope.launch {
            val buyingEmpty = buyingDb.chatBuyingDao().count() == 0
            val sellingEmpty = sellingDb.chatSellingDao().count() == 0

            val dataFromCounters = if (withNetwork || buyingEmpty || sellingEmpty) {
                getInitialDataFromCounters()
            } else {
                null
            }

            val buyingHasUnreadDeferred = lazyAsync { buyingDb.chatBuyingDao().unreadCount() > 0 }
            val buyingHasReadDeferred = lazyAsync { buyingDb.chatBuyingDao().readCount() > 0 }
            val sellingHasUnreadDeferred = lazyAsync { sellingDb.chatSellingDao().unreadCount() > 0 }
            val sellingHasReadDeferred = lazyAsync { sellingDb.chatSellingDao().readCount() > 0 }

            initialDataFlow.value = dataFromCounters ?: InitialData(
                buyingHasUnreadDeferred.await(),
                sellingHasUnreadDeferred.await(),
                buyingHasReadDeferred.await(),
                sellingHasReadDeferred.await(),
            )
        }
    }

    fun updateSingleConversation(conversationId: String, update: (Conversation) -> Conversation) {
        scope.launch {
            val item = getDao().getById(conversationId)

            val updatedConversation = item?.model?.let(ConversationMapper::toConversation)?.let { update(it) }

            if (item != null && item.model != null && updatedConversation != null) {
                if (updatedConversation.isArchived) {
                    getDao().removeConversation(conversationId)
                    getDao().updateReadOnly(updatedConversation.respondent.id, updatedConversation.respondent.isBlocked)
                    updateInitialData(withNetwork = false)
                    refreshInBackground(withNetwork = false)
                } else {
                    val lastMessageTimestamp = updatedConversation.messages.last().time
                    item.model.copy(
                        respondent = updatedConversation.respondent,
                        messages = updatedConversation.messages,
                        isObserved = updatedConversation.isObserved,
                        isArchived = updatedConversation.isArchived,
                        unreadCount = updatedConversation.unreadCount,
                        hasAttachment = updatedConversation.hasAttachment,
                        timestamp = lastMessageTimestamp.toEpochSecond()
                    ).let {
                        val updatedItem = item.copy(model = it)
                        getDao().updateItem(updatedItem)
                        getDao().updateReadOnly(updatedConversation.respondent.id, updatedConversation.respondent.isBlocked)
                    }
                    updateInitialData(withNetwork = false)
                }
            } else {
                updateInitialData(withNetwork = false)
            }
        }
    }

    fun resetMediators() {
        refreshJob?.cancelChildren()
        for (tab in ChatConversationsTab.values()) {
            if (selectedTab.value != tab) {
                getMediator(tab).cancelScope()
            }
        }
    }

    fun changeObservedStatus(conversation: PagedConversationModel, onError: (Throwable) -> Unit) {
        scope.launch {
            getDao().setObserved(conversation.id, !conversation.isObserved)
            network.apiObserved(conversation.id, !conversation.isObserved)
                .onFailure {
                    getDao().setObserved(conversation.id, conversation.isObserved)
                    onError(it)
                }
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    fun getPagedConversations(): Flow<PagingData<ChatListItem>> {
        resetMediators()
        val mediator = activeMediator
        val pagingSourceFactory = { getDao().pagingSource() }
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = true, initialLoadSize = 20),
            remoteMediator = mediator,
            initialKey = null,
            pagingSourceFactory = pagingSourceFactory,
        ).flow
    }

    fun getDao(): ChatListItemsDao {
        return when (selectedTab.value) {
            ChatConversationsTab.BUYING -> buyingDb.chatBuyingDao()
            ChatConversationsTab.SELLING -> sellingDb.chatSellingDao()
        }
    }

    private inline fun Conversation.markMessagesDelivered(timestamp: OffsetDateTime) =
        copy(
            messages = messages.map {
                if (it.senderId != respondent.id &&
                    it.removedAt == null
                ) {
                    it.copy(
                        state = ConversationMessage.State.Delivered,
                        readAt = timestamp,
                        time = timestamp)
                } else {
                    it
                }
            }
        )

    private suspend fun getInitialDataFromCounters(): InitialData? {
        return network.getCounters()?.let { counters ->
            countersProvider.updateUnreadCount(counters.buyingUnread + counters.sellingUnread)
            InitialData(
                buyingUnread = counters.buyingUnread > 0,
                sellingUnread = counters.sellingUnread > 0,
                buyingRead = counters.buyingRead > 0,
                sellingRead = counters.sellingRead > 0,
            )
        }
    }

    data class InitialData(
        val buyingUnread: Boolean,
        val sellingUnread: Boolean,
        private val buyingRead: Boolean,
        private val sellingRead: Boolean
    ) {
        val hasBuying get() = buyingUnread || buyingRead
        val hasSelling get() = sellingUnread || sellingRead

        fun resolveTab(tab: ChatConversationsTab?): ChatConversationsTab {
            return if (buyingUnread == sellingUnread && tab != null) {
                tab
            } else if ((buyingUnread && !sellingUnread) || (hasBuying && !hasSelling)) {
                ChatConversationsTab.BUYING
            } else {
                ChatConversationsTab.SELLING
            }
        }
    }
}
