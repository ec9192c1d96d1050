/*
 * Holds a region's id, name and normalized name decoded from JSON, with value equality over those
 * three mutable fields.
 */
package com.norravia.common.location.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RegionItem(
    var id: String? = null,
    var name: String? = null,
    @SerialName("normalized_name")
    var normalizedName: String? = null
) {
    override fun toString(): String {
        return "RegionItem(id=$id, name=$name, normalizedName=$normalizedName)"
    }

    /**
     * Two items are equal only when all three fields match; two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionItem) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (normalizedName != other.normalizedName) return false
        return true
    }

    /**
     * Folds the fields in order with multiplier 31, taking null as 0, so an all-null item hashes
     * to 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (normalizedName?.hashCode() ?: 0)
        return result
    }
}
