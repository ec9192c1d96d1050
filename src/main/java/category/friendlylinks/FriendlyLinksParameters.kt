/*
 * Adapts a friendly-links result to the ParameterDescriptor interface. The parameter map and a
 * location label are computed once, at construction. The getters only read those values, and key,
 * hint and unit each look up a fixed id in the map.
 */
package category.friendlylinks

import com.norravia.common.category.friendlylinks.FriendlyLinksResult
import com.norravia.common.parameter.ParameterDescriptor

// 역할: FriendlyLinksResult를 ParameterDescriptor 형태로 감싼다.
class FriendlyLinksParameters(
    val friendlyLinksResult: FriendlyLinksResult
) : ParameterDescriptor {
    val parameters: Map<String, String>? = friendlyLinksResult.parameters()

    val locationName: String? = run {
        val location = friendlyLinksResult.location()
        val cityName = location?.city()?.name()
        val districtName = location?.district()?.name()
        val regionName = location?.region()?.name()
        // The city is preferred, joined with the district when there is one (for example "A, B").
        // Otherwise the region is used. An empty name counts as missing, so with no usable names
        // the label is null.
        when {
            cityName?.isNotEmpty() == true ->
                if (districtName?.isNotEmpty() == true) "$cityName, $districtName" else cityName
            regionName?.isNotEmpty() == true -> regionName
            else -> null
        }
    }

    override fun getLabel(): String? = locationName

    override fun getOptions(): Map<String, String>? = parameters

    override fun getKey(): String? = parameters?.get("category_id")

    override fun getHint(): String? = parameters?.get("city_id")

    override fun getUnit(): String? = parameters?.get("region_id")
}
