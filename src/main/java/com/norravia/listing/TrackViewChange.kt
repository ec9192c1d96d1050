/*
 * Fills a tracking event for a listing view-type change with the listing context, the chosen
 * type's key and the touched button.
 */
package com.norravia.listing

import tracking.TrackingScope
import attributes.setListingViewTypeSelected as addViewType

suspend fun TrackingScope.trackViewChange(viewType: ListItemType,touchPointButton:String) {
    addListingContext()
    addViewType(
        viewType = viewType.key
    )
    setTouchPointButton(
        buttonName = touchPointButton
    )
}
