/*
 * Loads the bulk actions history for Paging in fixed pages of 1000 entries, newest first, moving
 * forward only. Each key is the offset of the page just loaded.
 */
package com.norravia.myads.impl.bulk.actions.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import bulkactions.BulkActionsHistoryEntry
import bulkactions.BulkActionsHistoryParameters
import com.norravia.myads.impl.bulk.actions.data.BulkActionsDataSource
import com.norravia.myads.impl.bulk.actions.data.model.SortDirection
import com.norravia.myads.impl.bulk.actions.data.model.SortField

class BulkActionsHistoryPagingSource(
    private val historyRepository: BulkActionsDataSource,
) : PagingSource<Int, BulkActionsHistoryEntry>() {

    /**
     * Returning null makes a refresh start again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, BulkActionsHistoryEntry>): Int? = null

    /**
     * A null key means the first page at offset 0; key 0 gives offset 1000, key 1000 gives offset
     * 2000, and so on.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BulkActionsHistoryEntry> {
        // 1000 is the page size of the history list
        val currentKey = params.key?.plus(1000) ?: 0
        return try {
            val historyResult =
                historyRepository.getHistory(
                    limit = 1000, offset = currentKey, params = BulkActionsHistoryParameters(
                        SortField.CREATED_AT, SortDirection.DESCENDING
                    )
                )
            if (historyResult.isSuccess) {
                val loadedItems = historyResult.getOrNull()
                    ?: throw IllegalStateException("Failure to retrieve items")
                // A page shorter than 1000 ends the list with a null nextKey, while a full page
                // passes its own offset on as the next key.
                val nextPage = if (loadedItems.isNotEmpty() && loadedItems.size >= 1000) currentKey
                else null

                LoadResult.Page(data = loadedItems, prevKey = null, nextKey = nextPage)
            } else {
                LoadResult.Error(
                    historyResult.exceptionOrNull() ?: throw IllegalStateException("Failure to retrieve items")
                )
            }
        } catch (e: Throwable) {
            // The IllegalStateExceptions thrown above for a missing value or missing error land
            // here too, so every failure becomes LoadResult.Error.
            LoadResult.Error(e)
        }
    }
}
