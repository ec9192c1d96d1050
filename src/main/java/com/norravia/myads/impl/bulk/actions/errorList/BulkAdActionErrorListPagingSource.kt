/*
 * Loads the error entries for one bulk-action status page by page for the Paging library. Each
 * load asks the data source for up to 20 entries at an offset derived from the key. The offset
 * just fetched becomes the next key. Paging runs forward only: prevKey is always null. A short
 * page ends loading. A failed result or a thrown exception becomes LoadResult.Error.
 */
package com.norravia.myads.impl.bulk.actions.errorList

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import bulkactions.BulkAdActionErrorListEntry
import bulkactions.ErrorListRequest
import com.norravia.myads.impl.bulk.actions.data.BulkActionsDataSource

private const val ERROR_LIST_PAGE_LIMIT = 20

internal class BulkAdActionErrorListPagingSource(
    private val errorListRepository: BulkActionsDataSource,
    private val statusId: String,
) : PagingSource<Int, BulkAdActionErrorListEntry>() {

    /**
     * Returning null makes every refresh restart from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, BulkAdActionErrorListEntry>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BulkAdActionErrorListEntry> {
        return try {
            val offset = params.key ?: 0
            // The first page starts at 0; later pages start one page after the given key
            val nextOffset = if (params.key != null) offset.plus(ERROR_LIST_PAGE_LIMIT) else 0
            val response = errorListRepository.getErrorList(
                limit = ERROR_LIST_PAGE_LIMIT,
                offset = nextOffset,
                request = ErrorListRequest(statusId),
            )

            if (response.isSuccess) {
                val items = response.getOrNull() ?: error("Failure to retrieve items")
                // A final page of exactly 20 items costs one more request, which returns empty and
                // then stops paging.
                val isCompleted = items.isEmpty() || items.size < ERROR_LIST_PAGE_LIMIT

                // Example: the first load (key null) fetches offset 0 with nextKey 0. The next
                // load (key 0) fetches offset 20 with nextKey 20.
                LoadResult.Page(
                    data = items,
                    prevKey = null,
                    nextKey = if (isCompleted) null else nextOffset,
                )
            } else {
                // If the failure carries no exception, error() throws, and the catch below still
                // turns that into an Error result.
                LoadResult.Error(response.exceptionOrNull() ?: error("Failure to retrieve items"))
            }
        } catch (exception: Throwable) {
            LoadResult.Error(exception)
        }
    }

}
