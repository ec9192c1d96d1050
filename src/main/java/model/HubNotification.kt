package model

/**
 * One notification of the hub's inbox as the UI shows it. cursor is what the next page request
 * continues after (the service pages by the last fetched item's id).
 */
data class HubNotification(
    val id: String,
    val title: String,
    val body: String,
    val date: String,
    val type: String,
    val isRead: Boolean,
    val createdAt: Long,
    val cursor: String = id,
)
