package adtracking

import com.norravia.common.data.openapi.Ad
import tracking.TrackingScope

/* Event parameters of a job ad opened from a listing (written from JobsAdDetailsHelperImpl, their caller). */

/** Where the ad was listed: its list source and search, and its place in the list when [withPosition]. */
fun TrackingScope.setListingParams(ad: Ad, withPosition: Boolean) {
    params["listing_source"] = ad.listingSource
    params["search_id"] = ad.searchId
    if (withPosition) params["position"] = ad.galleryPosition
}
