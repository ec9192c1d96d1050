package model

/**
 * One filter of the hub's inbox. tag is the value sent as the notifications request's filter;
 * hasSelectedStyle marks the filter the service selects by default.
 */
data class NotificationsFilter(
    val tag: String,
    val label: String,
    val hasSelectedStyle: Boolean,
    val iconUrl: String? = null,
    val emptyState: NotificationsEmptyState? = null,
) {
    /** The filter's own empty state (notifications.mapping.EmptyStateMapper's); null when the service sent none. */
    fun makeEmptyState(): NotificationsEmptyState? = emptyState
}
