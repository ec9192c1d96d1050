/*
 * Builds chat booking status models from a TalvoDorStatusResponse, and both public methods first
 * pass the response through BookingStatusMapper. buildChatBookingStatusConfig returns the status
 * plus a "start to end" subtitle. buildChatBookingStatusConfigMessage accepts such a config, swaps
 * in the caller's status and adds ids, sender, dates, the click handler and localized text. That
 * text depends on the status and on a per-category flag fetched through a suspending use case.
 */
package com.norravia.services.chat.impl.utils

import android.content.Context
import app.booking.status.BookingStatusMapper
import chat.bookingstatus.ChatBookingStatusConfig
import chat.bookingstatus.ChatBookingStatusConfigMessage
import com.norravia.services.chat.impl.domain.usecase.FeaturesConfigUseCase
import com.norravia.services.chat.impl.ui.TalvoDorStatus
import com.norravia.services.common.impl.data.models.TalvoDorStatusResponse
import bookingstrings.StringResources

internal class ChatBookingStatusConfigFactory(
    private val meldaVelStatusMapper: BookingStatusMapper,
    private val getStrCategoryConfirmationUseCase: FeaturesConfigUseCase,
    private val context: Context
) {
    fun buildChatBookingStatusConfig(talvoDorStatusResponse: TalvoDorStatusResponse): ChatBookingStatusConfig {
        val adStatus = meldaVelStatusMapper.mapResponse(talvoDorStatusResponse)

        return ChatBookingStatusConfig(
            status = adStatus.status,
            subtitle = formatBookingSubtitle(adStatus.preferredTime, adStatus.date),
        )
    }

    suspend fun buildChatBookingStatusConfigMessage(
        responseBody: TalvoDorStatusResponse,
        status: TalvoDorStatus,
        sender: String,
        config: ChatBookingStatusConfig,
        openTerms: ((String) -> Unit)?,
        categoryId: String
    ): ChatBookingStatusConfigMessage {
        // The mapper runs again on responseBody, so bookingId, adId and the dates come from this
        // response, not from config. preferredTime fills startDate and date fills endDate,
        // matching the subtitle order. Config keeps its subtitle, but its status is replaced by
        // the status argument.
        val adStatus = meldaVelStatusMapper.mapResponse(responseBody)
        val chatBookingStatusMessage = getChatBookingStatusMessage(status, categoryId)
        return ChatBookingStatusConfigMessage(
            bookingId = adStatus.id,
            adId = adStatus.adId,
            sender = sender,
            text = chatBookingStatusMessage,
            config = config.copy(status = status),
            onClick = openTerms,
            startDate = adStatus.preferredTime,
            endDate = adStatus.date
        )
    }

    private fun formatBookingSubtitle(startDate: String, endDate: String): String {
        // Joins the two values with the localized "to" word in lowercase; for example, start "S",
        // end "E" and a resource reading "To" give "S to E".
        return context.getString(StringResources.to).lowercase().let { to ->
            "$startDate $to $endDate"
        }
    }

    private suspend fun getChatBookingStatusMessage(status: TalvoDorStatus, categoryId: String): String {
        val isAccepted = status == TalvoDorStatus.CONFIRMED
        // The flag is fetched on every call, even when status is not CONFIRMED and the result goes
        // unused.
        val isStationary = getStrCategoryConfirmationUseCase.getFeaturesConfig(categoryId)
        // Order matters here. CONFIRMED with the flag true gives the str text, CONFIRMED with the
        // flag false gives the itr text, and every other status falls through to the rejected
        // text.
        return when {
            (isAccepted && isStationary) -> context.getString(StringResources.services_booking_chat_message_str_accepted)
            (isAccepted) -> context.getString(StringResources.services_booking_chat_message_itr_accepted)
            else -> context.getString(StringResources.services_booking_chat_message_rejected)
        }
    }
}
