package analytics

import com.norravia.common.data.openapi.Ad
import tracking.TrackingScope

/* Event parameters of an ad in the search results (written from AdsListController, their caller). */

/** The ad's id and its seller's kind. */
fun TrackingScope.attachAnalytics(ad: Ad) = AdAnalytics.addAdParams(this, ad)

/** The search that listed the ad. */
fun TrackingScope.attachSearch(searchId: String?) {
    params["search_id"] = searchId
}

/** How the ad was saved ("single": from its tile). */
fun TrackingScope.attachSave(saveType: String) {
    params["save_type"] = saveType
}

/** The ad's status, and whether the last-search feature is on. */
fun TrackingScope.attachAd(ad: Ad, isLastSearchEnabled: Boolean) {
    params["ad_status"] = ad.status?.name?.lowercase()
    params["last_search_enabled"] = isLastSearchEnabled
}

/** The search the event refers back to. */
fun TrackingScope.attachSearchReference(searchId: String?) {
    params["search_reference"] = searchId
}
