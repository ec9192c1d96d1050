/*
 * Loads notifications from the repository, chaining requests by a cursor held in this source
 * instead of by the integer key. The key only counts 15-item pages, and every loaded page and
 * every failure is reported to the tracker.
 */
package com.syletia.comms.notificationhub.ui.list

import app.notificationhub.analytics.NotificationHubTracker
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.syletia.comms.notificationhub.NotificationHubAnalytics
import com.syletia.comms.notificationhub.core.domain.NotificationHubRepository
import model.HubNotification
import model.NotificationsFilter

class NotificationsPagingSource(
    private val repository: NotificationHubRepository,
    private val tracker: NotificationHubTracker,
    private val config: NotificationHubAnalytics,
    private val filter: NotificationsFilter?,
) : PagingSource<Int, HubNotification>() {

    /**
     * Cursor for the next fetch, taken from the last item of the latest non-empty page, and kept
     * across load calls.
     */
    private var nextCursor: String? = null

    /**
     * Returning null makes every refresh start from a null key, which clears the cursor and
     * reloads from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, HubNotification>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HubNotification> {
        if (params.key == null) {
            nextCursor = null
        }

        // Example: a first load of 30 that returns 30 items has currentPage 0 and next key 0 +
        // 30/15 = 2; a page shorter than the load size gives a null next key and ends paging.
        val currentPage = params.key ?: 0
        val page = repository.fetchNotifications(
            limit = params.loadSize,
            cursor = nextCursor,
            filter = filter,
        ).getOrElse { exception ->
            config.reportError(exception)
            tracker.trackFetchError(
                throwable = exception,
                isNotification = nextCursor == null
            )
            return LoadResult.Error(exception)
        }

        if (page.isNotEmpty()) {
            nextCursor = page.lastOrNull()?.cursor
        }

        tracker.trackAllMessagesDisplayed(
            trackingIds = page.map { it.id },
            filterUsed = filter?.tag,
        )

        // Keys count pages of 15 items, so a larger load advances the key by several pages
        return LoadResult.Page(
            data = page,
            prevKey = if (currentPage > 0) currentPage - 1 else null,
            nextKey = if (page.size < params.loadSize) null else currentPage + params.loadSize / 15
        )
    }
}
