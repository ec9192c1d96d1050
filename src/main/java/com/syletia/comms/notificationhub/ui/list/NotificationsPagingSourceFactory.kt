/*
 * Creates a paging source for a filter and remembers only the latest one, so
 * invalidatePagingSource can make the Pager ask for a fresh source and reload.
 */
package com.syletia.comms.notificationhub.ui.list

import app.notificationhub.analytics.NotificationHubTracker
import com.syletia.comms.notificationhub.NotificationHubAnalytics
import com.syletia.comms.notificationhub.core.domain.NotificationHubRepository
import model.NotificationsFilter

class NotificationsPagingSourceFactory(
    private val repository: NotificationHubRepository,
    private val tracker: NotificationHubTracker,
    private val config: NotificationHubAnalytics,
) {
    private var pagingSource: NotificationsPagingSource? = null

    fun createPagingSource(filter: NotificationsFilter?) =
        NotificationsPagingSource(repository, tracker, config, filter).also {
            pagingSource = it
        }

    fun invalidatePagingSource() {
        // Nothing happens if no source has been created yet.
        pagingSource?.invalidate()
    }
}
