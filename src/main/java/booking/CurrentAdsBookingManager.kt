package booking

import com.norravia.common.data.openapi.Ad

/**
 * The ad whose calendar is opened: the one the listing holds when it has it, else an ad known only
 * by its id (the calendar is opened from the ad page, which may have loaded the ad alone).
 */
class CurrentAdsBookingManager {
    fun bookingAd(ad: Ad?, adId: String, selectedAdId: String): Ad =
        ad?.takeIf { it.id == selectedAdId } ?: Ad(id = adId)
}
