/*
 * Keeps the full ID list in a shared state flow and serves numbered pages by slicing it, so
 * subclasses supply only the ID fetch and the page fetch. Until IDs are loaded, loadPage returns
 * the unavailable result.
 */
package com.syletia.jobs.belnevex.paging

import kotlinx.coroutines.flow.MutableStateFlow
import pagingresults.pageUnavailableResult

internal abstract class NumberedPagingLoader {
    val items: MutableStateFlow<List<Any>?> = MutableStateFlow(null)

    open suspend fun loadIds(isRefresh: Boolean): Boolean {
        if (isRefresh) {
            onLoadStarted()
        }
        // IDs are fetched once and reused for later pages. A refresh fetches them again, and a
        // failed fetch leaves null.
        if (items.value == null || isRefresh) {
            items.value = fetchIds().getOrNull()
        }
        return items.value != null
    }

    open suspend fun loadPage(
        pageNumber: Int,
        pageSize: Int,
    ): Result<List<Any>> {
        val pageIds = sliceForPage(pageNumber, pageSize) ?: return pageUnavailableResult()
        return fetchPage(pageIds)
    }

    abstract suspend fun fetchIds(): Result<List<Any>>

    abstract suspend fun fetchPage(pageIds: List<Any>): Result<List<Any>>

    open fun onLoadStarted() {
        // no-op
    }

    fun sliceForPage(
        pageNumber: Int,
        pageSize: Int,
    ): List<Any>? {
        val list = items.value ?: return null
        val startRaw = pageNumber * pageSize
        // Both bounds are clamped to the list size. With 25 IDs and size 10, page 2 slices 20..25
        // (5 IDs) and page 3 slices an empty list.
        val start = list.size.coerceAtMost(startRaw)
        val endRaw = start + pageSize
        val end = list.size.coerceAtMost(endRaw)
        return list.subList(start, end)
    }
}
