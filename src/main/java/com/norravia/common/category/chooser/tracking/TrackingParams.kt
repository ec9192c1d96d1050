/*
 * Write category-chooser parameters into a TrackingScope's params map under fixed keys.
 */
package com.norravia.common.category.chooser.tracking

import tracking.TrackingScope

internal fun TrackingScope.putListPosition(level: Int, listPosition: Int) {
    // The level goes into the key, so level 2 gives "L2_position".
    params["L%1\$d_position".format(level)] = listPosition
}

internal fun TrackingScope.putCategoryPosition(position: Int, selected: Boolean = false) {
    val categoryPosition =
        position + if (selected) 1 else 0 // starting position from 1 instead of 0
    params["cat_position"] = categoryPosition
}


internal fun TrackingScope.putPostingId(postingId: String?) {
    // A null id leaves the key unset.
    postingId?.let {
        params["posting_id"] = it
    }
}

internal fun TrackingScope.putSellWithDelivery(sellWithDelivery: Boolean?) {
    // The value is written even when it is null, unlike putPostingId.
    params["sell_with_delivery"] = sellWithDelivery
}
