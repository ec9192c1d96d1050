package bookingdata

import com.norravia.common.data.openapi.Ad

/**
 * What the ad page's booking section can offer for an ad: the booking data (the ad, whether it is
 * the user's own, whether booking and calendar booking are on, the tracking params passed on), or
 * nothing when the category's booking config is off.
 */
sealed interface BookingDataOptions {
    data class BookingData(
        val ad: Ad,
        val isOwnAd: Boolean,
        val isBookingAvailable: Boolean,
        val isCategoryBookingEnabled: Boolean,
        val params: Map<String, String>?,
    ) : BookingDataOptions

    data object Unavailable : BookingDataOptions
}
