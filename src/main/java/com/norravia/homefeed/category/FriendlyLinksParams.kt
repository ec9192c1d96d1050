/*
 * Adapts a FriendlyLinksResult to ParameterDescriptor. Key, hint and unit are read from the
 * result's parameter map under category_id, city_id and region_id, options is the whole map, and
 * the label is built from the result's location. Each getter returns null when the map, the entry
 * or the location is missing.
 */
package com.norravia.homefeed.category

import com.norravia.common.category.friendlylinks.FriendlyLinksResult
import com.norravia.common.parameter.ParameterDescriptor

class FriendlyLinksParams(
    private val friendlyLinksResult: FriendlyLinksResult
) : ParameterDescriptor {

    private val params: Map<String, String>? = friendlyLinksResult.parameters()

    override fun getKey(): String? {
        return params?.get("category_id")
    }

    override fun getLabel(): String? {
        return friendlyLinksResult.location()?.let { location ->
            val city = location.city()?.name()
            val district = location.district()?.name()
            val region = location.region()?.name()

            // City wins over region. City "A" with district "B" gives "A, B", city alone gives
            // "A", and with no city the region name is used. An empty name counts as missing.
            when {
                city.isNullOrEmpty().not() -> {
                    if (district.isNullOrEmpty().not()) {
                        "$city, $district"
                    } else {
                        city
                    }
                }
                region.isNullOrEmpty().not() -> {
                    region
                }
                else -> {
                    null
                }
            }
        }
    }

    override fun getHint(): String? {
        return params?.get("city_id")
    }

    override fun getOptions(): Map<String, String>? {
        return params
    }

    override fun getUnit(): String? {
        return params?.get("region_id")
    }
}
