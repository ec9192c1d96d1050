package tracking

import com.norravia.common.data.openapi.Ad

/** The ad was shown in a slider of the ad page, and whether the sliders are on (written from its caller, the sliders' view model). */
fun TrackingScope.trackAdSliders(ad: Ad, adSlidersEnabled: Boolean) {
    params["ad_sliders"] = adSlidersEnabled
    params["slider_ad_id"] = ad.id
}
