/*
 * Wraps a list of search parameters and exposes them through ParameterDescriptor by looking
 * entries up by name. Category, city and region labels become the key, hint and unit. The city,
 * district and region values make up the display label. Equality and hash code depend only on
 * searchParameters.
 */
package com.norravia.homefeed.lastsearch

import com.norravia.common.parameter.ParameterDescriptor
import com.norravia.listing.SearchParam

class LastSearch(
    val searchParameters: List<SearchParam<*>>?,
) : ParameterDescriptor {
    private val cache = HashMap<String, String>()

    override fun getKey(): String? = findParamName("category_id")

    /**
     * If the normalized city value is non-null, the label is that city, followed by ", district"
     * when the normalized district is also non-null. Otherwise it falls back to the raw region
     * value, then to an empty string.
     */
    override fun getLabel() =
        LastSearchStrings.normalizeQuery(findParamValue("city_id"))?.let {
            listOfNotNull(it, LastSearchStrings.normalizeQuery(findParamValue("district_id"))).joinToString()
        } ?: findParamValue("region_id") ?: ""

    override fun getHint(): String? = findParamName("city_id")

    override fun getOptions(): HashMap<String, String> = cache

    override fun getUnit(): String? = findParamName("region_id")

    fun getCategoryValue() = findParamValue("category_id")

    /**
     * Two instances whose lists are both null compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastSearch) return false

        return this.searchParameters == other.searchParameters
    }

    override fun hashCode(): Int = searchParameters.hashCode()

    override fun toString(): String {
        return "LastSearch(searchParameters=$searchParameters)"
    }

    /**
     * Takes the first parameter whose name matches; later duplicates are ignored.
     */
    fun findParamValue(name: String) = searchParameters?.find { it.name == name }?.valueLabel

    /**
     * Returns the label rather than the value, and also takes the first match by name.
     */
    fun findParamName(name: String) = searchParameters?.find { it.name == name }?.label
}
