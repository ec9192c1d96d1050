package com.norravia.listing

import tracking.TrackingScope
import io.addViewType

/**
 * Adds the listing context, the view type key and the button that triggered the change.
 */
suspend fun TrackingScope.trackViewChange(viewType: ListItemType,touchPointButton:String) {
    addListingContext()
    addViewType(
        viewType = viewType.key
    )
    addTouchPointButton(
        touchPointButton = touchPointButton
    )
}
