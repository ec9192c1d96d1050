/*
 * Implements the chat booking status view contract by rendering the status composable from the
 * injected helper inside the app's auto theme wrapper. It passes the ad and conversation IDs, the
 * buyer and seller IDs and the refresh callback straight through.
 */
package app.chat.booking

import androidx.compose.runtime.Composable
import talvodor.ServicesChatBookingStatusHelper
import com.norravia.design.core.compose.OlxThemeAuto
import chatbooking.ChatBookingStatusViewProvider

class ChatBookingStatusViewProviderImpl(
    private val servicesChatBookingStatusHelper: ServicesChatBookingStatusHelper,
) : ChatBookingStatusViewProvider {

    @Composable
    override fun renderMeldaVelStatus(
        adId: String,
        buyerId: String?,
        sellerId: String?,
        conversationId: String,
        role: String?,
        refreshChat: (String) -> Unit,
    ) {
        OlxThemeAuto {
            // Buyer and seller IDs go to the helper's seeker and seller UUID parameters, and null
            // values are forwarded unchanged.
            servicesChatBookingStatusHelper.GetChatMeldaVelStatusView(
                adId = adId,
                sellerUuid = sellerId,
                categoryId = role,
                conversationId = conversationId,
                seekerUuid = buyerId,
                refreshChat = refreshChat,
            )
        }
    }
}
