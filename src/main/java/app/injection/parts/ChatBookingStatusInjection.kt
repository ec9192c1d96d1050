package app.injection.parts

import androidx.compose.runtime.Composable
import app.chat.booking.ChatBookingStatusViewProviderImpl
import app.injection.AppComponent
import com.norravia.services.chat.impl.ServicesChatBookingStatusHelperImpl
import com.norravia.services.chat.impl.domain.usecase.GetAdBookingsStatusUseCase
import com.norravia.services.chat.impl.domain.usecase.SendMeldaVelStatusUpdateUseCase
import com.norravia.services.chat.impl.ui.ChatBookingStatusViewModel
import providers.ChatBookingStatusViewProvider

/*
 * The booking status in a conversation: the services feature's status view under the
 * conversation's ad, on the booking service (TalvoDorRepository).
 */

/**
 * The conversation screen's booking section. The screen hands over the ad, the conversation and the
 * respondent; the status is the respondent's booking request of the ad, shown to the signed-in user
 * as its owner (the seller), so the respondent is the seeker. The category id goes where the
 * provider's render takes it (its "role" parameter, the helper's categoryId).
 */
fun AppComponent.chatBookingStatusViewProvider(): ChatBookingStatusViewProvider = single("ChatBookingStatusViewProvider") {
    val provider = ChatBookingStatusViewProviderImpl(ServicesChatBookingStatusHelperImpl())
    val session = userSession()
    object : ChatBookingStatusViewProvider {
        @Composable
        override fun AdSection(
            adId: String,
            categoryType: String?,
            categoryId: String?,
            conversationId: String,
            respondentId: String,
            onConversationSelected: (String) -> Unit,
        ) {
            provider.renderMeldaVelStatus(
                adId = adId,
                buyerId = respondentId,
                sellerId = session.getUserId(),
                conversationId = conversationId,
                role = categoryId,
                refreshChat = onConversationSelected,
            )
        }
    }
}

interface ChatBookingStatusViewModels : ViewModelScopeBase {
    fun viewModelsChatBookingStatus(): ViewModelCreators = mapOf(
        ChatBookingStatusViewModel::class.java to {
            ChatBookingStatusViewModel(
                GetAdBookingsStatusUseCase(app.talvoDorRepository()),
                SendMeldaVelStatusUpdateUseCase(app.talvoDorRepository()),
                app.userSession(),
            )
        },
    )
}
