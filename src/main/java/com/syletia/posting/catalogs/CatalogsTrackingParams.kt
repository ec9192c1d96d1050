package com.syletia.posting.catalogs

import tracking.TrackingScope
import tracking.addDefaultParams

/* The catalogue suggestions' event parameters, written from CatalogsSuggestionsActivity's calls. */

/** The common and session parameters. */
fun TrackingScope.putDefaultParams() = addDefaultParams()

/** The ad's category, as the posting events carry it. */
fun TrackingScope.putCategoryId(categoryId: String?) {
    params["category_id"] = categoryId
}
