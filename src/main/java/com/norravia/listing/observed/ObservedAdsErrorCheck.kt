package com.norravia.listing.observed

import com.norravia.listing.observed.search.ElviRioException

/**
 * True for the saved ads' and saved searches' own errors, which their screens answer themselves
 * (the limit screens); the user-ads screen shows no message for them.
 */
fun isObservedAdsError(throwable: Throwable): Boolean =
    throwable is ObservedAdsException || throwable is ElviRioException
