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
    val emptyTitle: String? = null,
    val emptyDescription: String? = null,
)
