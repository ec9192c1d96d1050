package chat.bookingstatus

import com.norravia.services.chat.impl.ui.TalvoDorStatus

/**
 * A booking's status line in the chat (written from its caller, ChatBookingStatusConfigFactory):
 * the status and the dates under it.
 */
data class ChatBookingStatusConfig(
    val status: TalvoDorStatus,
    val subtitle: String,
)
