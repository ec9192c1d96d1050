package com.norravia.listing

import tracking.TrackingScope

/* The listing's context of a listing event (written from trackViewChange): the event comes from the listing page. */
fun TrackingScope.addListingContext() {
    setTouchPointPage("listing")
}
