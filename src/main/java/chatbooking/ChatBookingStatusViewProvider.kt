package chatbooking

import androidx.compose.runtime.Composable

/** The booking status a conversation shows under its ad (written from its implementation, app.chat.booking.ChatBookingStatusViewProviderImpl). */
interface ChatBookingStatusViewProvider {
    @Composable
    fun renderMeldaVelStatus(
        adId: String,
        buyerId: String?,
        sellerId: String?,
        conversationId: String,
        role: String?,
        refreshChat: (String) -> Unit,
    )
}
