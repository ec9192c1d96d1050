package pl.velvolin.fragments.postad

import com.norravia.common.location.LocationPickData

/**
 * What the posting form stands on, for its tracking events (PostAdFragment.getPostingState; written from the
 * collector's call): the place picked for the ad.
 */
internal class PostingState(private val location: LocationPickData) {

    fun getLocationParams(): Map<String, String?> =
        mapOf("region_id" to location.regionId, "city_id" to location.cityId, "district_id" to location.districtId)
}
