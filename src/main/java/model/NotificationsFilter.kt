package model

import com.syletia.comms.notificationhub.ui.common.Label

/**
 * One filter of the hub's inbox. tag is the value sent as the notifications request's filter;
 * hasSelectedStyle marks the filter the service selects by default.
 */
data class NotificationsFilter(
    val tag: String,
    val label: String,
    val hasSelectedStyle: Boolean,
    val iconUrl: String? = null,
    val emptyTitle: String? = null,
    val emptyDescription: String? = null,
) {
    /** The filter's own empty state; null when the service sent no title for it. */
    fun makeEmptyState(): NotificationsEmptyState? =
        emptyTitle?.let { title -> NotificationsEmptyState(Label.Text(title), emptyDescription?.let { Label.Text(it) }) }
}
