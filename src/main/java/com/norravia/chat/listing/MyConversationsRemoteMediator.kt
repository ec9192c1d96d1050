/*
 * Keeps one folder's paged conversation table in step with the chat service. Paging calls load at
 * each list boundary, and the screen reads its rows from the table that load rewrites or extends.
 * Prepending is never done.
 */
package com.norravia.chat.listing

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.norravia.chat.databases.MyConversationsDao
import com.norravia.chat.databases.PagedConversationModel
import com.norravia.chat.listing.repository.ChatConversationsNetwork
import com.norravia.chat.models.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Fills the conversation list's table from the chat service: a refresh replaces it with the first
 * page of [filter] (with the ads' and users' state), an append adds the page at the next-page link
 * that the last stored page carries.
 */
@OptIn(ExperimentalPagingApi::class)
class MyConversationsRemoteMediator(
    private val networkService: ChatConversationsNetwork,
    private val dispatchScope: CoroutineScope,
    private val dao: MyConversationsDao,
    private val filter: Filter,
    private val onRefreshRequested: () -> Unit,
) : RemoteMediator<Int, PagedConversationModel>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, PagedConversationModel>): MediatorResult =
        withContext(dispatchScope.coroutineContext.minusKey(Job)) {
            when (loadType) {
                LoadType.PREPEND -> MediatorResult.Success(endOfPaginationReached = true)
                LoadType.REFRESH -> {
                    var error: Throwable? = null
                    // Failures arrive through the callback, so the table is replaced only when
                    // none was reported; a failed refresh keeps the old rows.
                    val page = networkService.fetchFilteredWithLimit(filter, filter, state.config.initialLoadSize, true) { error = it }
                    error?.let { return@withContext MediatorResult.Error(it) }
                    dao.replaceAll(page)
                    onRefreshRequested()
                    // An empty page, or one whose first item has no next link, ends appending.
                    MediatorResult.Success(endOfPaginationReached = page.firstOrNull()?.next == null)
                }
                LoadType.APPEND -> {
                    // A null from the DAO ends appending; any other value is passed on as the URL
                    // of the next page.
                    val next = dao.getConversationCount() ?: return@withContext MediatorResult.Success(endOfPaginationReached = true)
                    networkService.fetchConversations(nextUrl = next).fold(
                        onSuccess = { page ->
                            dao.insertAll(page)
                            MediatorResult.Success(endOfPaginationReached = page.firstOrNull()?.next == null)
                        },
                        onFailure = { MediatorResult.Error(it) },
                    )
                }
            }
        }
}
