package model

import com.syletia.comms.notificationhub.ui.common.Label

/**
 * One notification of the hub's inbox as the UI shows it. cursor is what the next page request
 * continues after (the service pages by the last fetched item's id); url is the deep link a tap opens
 * and time the text the list shows for when it came.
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
    val url: String = "",
    val iconUrl: String? = null,
    val trackingId: String = id,
    val time: Label = Label.Text(date),
)
