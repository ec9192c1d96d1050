package analytics

import app.ads.AdStatusChecker
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.parameters.AdParam
import tracking.TrackingScope
import tracking.setAdData

/* The ad page's event parameters (nowhere in the tree; written from AdPageTrackerHelper's calls). */

/** The ad of a favourite event: the ad, whether it is promoted, whether the part fits the user's vehicle. */
fun TrackingScope.putAdFavourite(ad: Ad, hasCompatibility: Boolean) {
    setAdData(ad)
    params["ad_promoted"] = AdStatusChecker.isPromoted(ad)
    params["has_compatibility"] = hasCompatibility
}

/** The ad's parameters, each as key=value. */
fun TrackingScope.putAdParams(adParams: List<AdParam>) {
    params["ad_params"] = adParams.joinToString(";") { "${it.key}=${it.value}" }
}

fun TrackingScope.putFlag(flag: Boolean) {
    params["flag"] = flag
}

fun TrackingScope.putShippingMethods(shippingMethods: String) {
    params["shipping_methods"] = shippingMethods
}
