package chat.bookingstatus

/**
 * A booking status message in the chat (written from its caller, ChatBookingStatusConfigFactory).
 */
data class ChatBookingStatusConfigMessage(
    val bookingId: String?,
    val adId: String?,
    val sender: String,
    val text: String,
    val config: ChatBookingStatusConfig,
    val onClick: ((String) -> Unit)?,
    val startDate: String,
    val endDate: String,
)
