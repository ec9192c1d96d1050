/*
 * Serializable model of a category count payload: a data wrapper holding an optional list of
 * per-category counts and a total.
 */
package com.norravia.common.category.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CategoriesCountResponse(val data: Data) {
    @Serializable
    class Data(
        val categories: List<CategoryCount>? = null,
        @SerialName("total_count") val totalCount: Int = 0
    )

    /**
     * Missing id or count fields decode as null and zero.
     */
    @Serializable
    class CategoryCount(val id: String? = null, val count: Int = 0)
}
