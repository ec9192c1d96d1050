/*
 * Holds the decoded reply for a friendly search link. Every field is optional, so a missing JSON
 * key decodes as null. Fields are private and read through accessor methods, while SerialName ties
 * each one to its JSON key: parameters and location at the top, and city, district and region
 * within location, each an area with an id and a name.
 */
package com.norravia.common.category.friendlylinks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a friendly (human-readable) search link stands for: the search parameters it sets and the
 * place it names.
 */
@Serializable
class FriendlyLinksResult(
    @SerialName("parameters") private val searchParameters: Map<String, String>? = null,
    @SerialName("location") private val place: Location? = null,
) {
    fun parameters(): Map<String, String>? = searchParameters

    fun location(): Location? = place

    @Serializable
    class Location(
        @SerialName("city") private val cityArea: Area? = null,
        @SerialName("district") private val districtArea: Area? = null,
        @SerialName("region") private val regionArea: Area? = null,
    ) {
        fun city(): Area? = cityArea
        fun district(): Area? = districtArea
        fun region(): Area? = regionArea
    }

    @Serializable
    class Area(@SerialName("id") private val areaId: String? = null, @SerialName("name") private val areaName: String? = null) {
        fun id(): String? = areaId
        fun name(): String? = areaName
    }
}
