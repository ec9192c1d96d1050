package attributes

import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.SourceType
import tracking.TrackingScope

/* Event parameters of an ad's place in a listing (written from the favourites' callers). */

fun TrackingScope.setAdListSource(source: SourceType) {
    params["ad_list_source"] = source.name.lowercase()
}

fun TrackingScope.setAdPosition(position: Int) {
    params["ad_position"] = position
}

/** The ids of the [count] ads shown from [position] on. */
fun TrackingScope.setAdsPositionVisible(ads: List<Ad>, position: Int, count: Int) {
    params["ad_position"] = position
    params["ads_visible"] = ads.drop(position).take(count).joinToString(",") { it.id }
}

fun TrackingScope.setListingViewTypeSelected(viewType: String) {
    params["listing_view_type"] = viewType
}
