/*
 * Converts a booking status response into a ServicesMeldaVel record. mapResponse reads each field
 * from the response, turns the status text into an enum through parseStatus, and picks the two
 * time strings through fallback chains. Both chains end in the current time's Date().toString()
 * when no value is present.
 */
package app.booking.status

import com.norravia.services.chat.impl.ui.TalvoDorStatus
import com.norravia.services.common.impl.data.models.TalvoDorStatusResponse
import talvodor.ServicesMeldaVel
import java.util.Date

class BookingStatusMapper {

    fun mapResponse(
        talvoDorStatusResponse: TalvoDorStatusResponse,
    ): ServicesMeldaVel {
        val bookingId = talvoDorStatusResponse.bookingId()
        val providerId = talvoDorStatusResponse.providerId()
        val adId = talvoDorStatusResponse.adId()
        val buyerId = talvoDorStatusResponse.buyerId()
        val status = parseStatus(talvoDorStatusResponse.status())
        val buyerNote = talvoDorStatusResponse.buyerNote()
        val preferredTime = resolveDisplayDate(talvoDorStatusResponse)
        // Tries date(), then fallbackDate(), then the current time. Unlike resolveDisplayDate, an
        // empty string from date() is kept here and is not skipped.
        val date = talvoDorStatusResponse.date() ?: talvoDorStatusResponse.fallbackDate() ?: Date().toString()
        val createdAt = talvoDorStatusResponse.createdAt()

        // Field names change on the way: buyerId is stored as chatId and providerId as userId.
        return ServicesMeldaVel(
            id = bookingId,
            adId = adId,
            chatId = buyerId,
            userId = providerId,
            status = status,
            buyerNote = buyerNote,
            preferredTime = preferredTime,
            date = date,
            createdAt = createdAt
        )
    }

    private fun resolveDisplayDate(response: TalvoDorStatusResponse): String =
        response.preferredTime()?.takeIf { it.isNotEmpty() }
            ?: response.fallbackPreferredTime()?.takeIf { it.isNotEmpty() }
            ?: Date().toString()

    private fun parseStatus(status: String?): TalvoDorStatus {
        // "CONFIRMED".lowercase() is "confirmed", so only all-upper or all-lower text matches.
        // "Confirmed", null or any unknown value falls through to REQUESTED.
        return when (status) {
            "CONFIRMED", "CONFIRMED".lowercase() -> TalvoDorStatus.CONFIRMED
            "REJECTED", "REJECTED".lowercase() -> TalvoDorStatus.REJECTED
            else -> TalvoDorStatus.REQUESTED
        }
    }

}
