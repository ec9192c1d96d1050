package tracking

import app.ads.AdStatusChecker
import com.norravia.common.data.openapi.Ad

/* The chat's delivery button's event parameters (nowhere in the tree; written from ChatDeliveryViewModel's calls). */

/** Whether the ad is promoted: by its own promotion or, [promotedInList], as the list showed it. */
fun TrackingScope.putAdPromotion(ad: Ad, promotedInList: Boolean) {
    params["ad_promoted"] = promotedInList || AdStatusChecker.isPromoted(ad)
}

fun TrackingScope.putDeliveryAvailable(available: Boolean) {
    params["delivery_available"] = available
}
