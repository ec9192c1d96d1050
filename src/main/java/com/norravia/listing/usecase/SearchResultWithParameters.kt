/*
 * Pairs a fetched ad list with two optional parameter maps, null by default.
 */
package com.norravia.listing.usecase

import com.norravia.listing.AdListModel

data class SearchResultWithParameters(
    val adList: AdListModel,
    val searchFields: Map<String, Any>? = null,
    val httpRequestParameters: Map<String, Any>? = null
)
