/*
 * Immutable screen state: filter selection, the notification whose details are shown, empty-list
 * content and a pending one-time event.
 */
package com.syletia.comms.notificationhub.ui

import com.syletia.comms.notificationhub.ui.filters.NotificationsFiltersState
import model.HubNotification
import model.NotificationsEmptyState

data class NotificationHubScreenState(
    val filtersState: NotificationsFiltersState = NotificationsFiltersState(),
    val notificationDetails: HubNotification? = null,
    val emptyState: NotificationsEmptyState = NotificationsEmptyState.default(),
    val event: ScreenEvent? = null
) {
    /**
     * One time events that UI should handle.
     */
    sealed class ScreenEvent {
        /**
         * Carries the link to open and the id reported when the event is handled.
         */
        data class OpenDeepLink(val deeplink: String, val trackingId: String) : ScreenEvent()
    }
}
