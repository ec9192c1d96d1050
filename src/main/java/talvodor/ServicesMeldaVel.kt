package talvodor

import com.norravia.services.chat.impl.ui.TalvoDorStatus

/**
 * A booking as the chat shows it (written from its caller, BookingStatusMapper). Dates stay raw strings.
 */
data class ServicesMeldaVel(
    val id: String?,
    val adId: String?,
    val chatId: String?,
    val userId: String?,
    val status: TalvoDorStatus,
    val buyerNote: String?,
    val preferredTime: String,
    val date: String,
    val createdAt: String?,
)
