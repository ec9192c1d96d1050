package talvodor

import androidx.compose.runtime.Composable

/**
 * The services part's booking status view for a conversation (written from its implementation,
 * ServicesChatBookingStatusHelperImpl, and its caller, ChatBookingStatusViewProviderImpl).
 */
interface ServicesChatBookingStatusHelper {
    @Composable
    fun GetChatMeldaVelStatusView(
        adId: String,
        sellerUuid: String?,
        categoryId: String?,
        conversationId: String,
        seekerUuid: String?,
        refreshChat: (String) -> Unit,
    )
}
