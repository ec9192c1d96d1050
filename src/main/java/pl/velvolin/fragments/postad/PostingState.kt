package pl.velvolin.fragments.postad

import com.norravia.common.location.LocationPickData

/**
 * What the posting form stands on, for its tracking events (PostAdFragment.getPostingState; written from the
 * collector's call): the place picked for the ad and its category (the chooser and error payloads' calls).
 */
internal class PostingState(private val location: LocationPickData, private val categoryId: String?) {

    fun getLocationParams(): Map<String, String?> =
        mapOf("region_id" to location.regionId, "city_id" to location.cityId, "district_id" to location.districtId)

    /** The form's chosen category. */
    fun getCategoryParams(): Map<String, String?> = mapOf("category_id" to categoryId)
}
