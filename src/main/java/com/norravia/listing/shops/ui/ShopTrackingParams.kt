package com.norravia.listing.shops.ui

import tracking.TrackingScope

/** The kind of search an event of the shop page is about (written from ShopViewModel, its caller). */
fun putSearchType(scope: TrackingScope, searchType: String) {
    scope.params["search_type"] = searchType
}
