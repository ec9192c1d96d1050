/*
 * Serializable response that wraps lists of sort and filter criteria inside a nested data object.
 */
package com.norravia.delivery.orders.remote.model

import com.norravia.delivery.orders.criteria.filter.Filter
import com.norravia.delivery.orders.criteria.sort.Sort
import kotlinx.serialization.Serializable

@Serializable
data class GetCriteriaResponse(
    val data: Data
) {
    /**
     * Both lists lack defaults, so decoding fails if either key is missing.
     */
    @Serializable
    data class Data(
        val sort: List<Sort>,
        val filter: List<Filter>,
    )
}
