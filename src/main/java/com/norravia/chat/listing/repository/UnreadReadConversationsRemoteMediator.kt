/*
 * Builds one tab's list as two sections in a single table. A refresh writes the unread section and
 * always reports that more can load, so paging follows with an append that writes the read
 * section's first page and decides the empty state. The volatile flags let other threads follow
 * progress through isLoading and isReadSectionLoaded.
 */
package com.norravia.chat.listing.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.norravia.chat.core.impl.utils.ChatCoroutineDispatchers
import com.norravia.chat.databases.ChatListItem
import com.norravia.chat.databases.ChatListItemsDao
import com.norravia.chat.models.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Fills one tab's list ([filter]: buying or selling) from the chat service: a refresh stores the
 * unread section (its label, the conversations or the "all read" image), the first append the read
 * section's first page, later appends the read pages at the next-page link. Loads run in a scope
 * that [cancelScope] drops when the other tab is shown.
 */
@OptIn(ExperimentalPagingApi::class)
class UnreadReadConversationsRemoteMediator(
    private val dispatchers: ChatCoroutineDispatchers,
    private val dao: ChatListItemsDao,
    private val filter: Filter,
    private val network: ChatConversationsNetwork,
    private val setEmpty: (Boolean) -> Unit,
    private val onPagingActive: () -> Unit,
) : RemoteMediator<Int, ChatListItem>() {

    /**
     * Its SupervisorJob keeps one failed load from cancelling the scope for later loads.
     */
    private var scope = CoroutineScope(SupervisorJob() + dispatchers.io)

    @Volatile private var loading = false
    @Volatile private var readLoaded = false
    @Volatile private var unreadEmpty = false
    private var next: String? = null

    fun isLoading() = loading

    fun isReadSectionLoaded() = readLoaded

    fun cancelScope() {
        scope.cancel()
        // Replacing the cancelled scope lets the next load run, while any load still running in
        // the old scope is cancelled with it.
        scope = CoroutineScope(SupervisorJob() + dispatchers.io)
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, ChatListItem>): MediatorResult {
        if (loadType == LoadType.PREPEND || (loadType == LoadType.APPEND && readLoaded && next == null)) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }
        loading = true
        return try {
            withContext(scope.coroutineContext) {
                var error: Throwable? = null
                if (loadType == LoadType.REFRESH) {
                    val unread = network.fetchFilteredWithLimit(filter, Filter.Unread, state.config.initialLoadSize, true) { error = it }
                    error?.let { return@withContext MediatorResult.Error(it) }
                    // A refresh resets the read-section state, so the next append starts again
                    // from the read section's first page.
                    readLoaded = false
                    next = null
                    unreadEmpty = unread.isEmpty()
                    dao.replaceAll(unread.mapToUnreadItems())
                    onPagingActive()
                    // Reporting false makes paging append, which is how the read section gets its
                    // first page.
                    MediatorResult.Success(endOfPaginationReached = false)
                } else {
                    // With a next link, the page comes from that URL; without one, this is the
                    // first read page, fetched by filter using the page size.
                    val page = next?.let { url -> network.fetchConversations(nextUrl = url).getOrElse { return@withContext MediatorResult.Error(it) } }
                        ?: network.fetchFilteredWithLimit(filter, Filter.Read, state.config.pageSize, true) { error = it }
                    error?.let { return@withContext MediatorResult.Error(it) }
                    dao.insertAll(if (readLoaded) page.map { ChatListItem(model = it) } else page.mapToReadItems())
                    // Only the first read page decides emptiness: no unread and no read
                    // conversations give setEmpty(true), while two unread and none read give
                    // false.
                    if (!readLoaded) setEmpty(unreadEmpty && page.isEmpty())
                    readLoaded = true
                    next = page.lastOrNull()?.next
                    MediatorResult.Success(endOfPaginationReached = next == null)
                }
            }
        } finally {
            // Reset even when the load fails or is cancelled.
            loading = false
        }
    }
}
