/*
 * Writes the user trading type into a tracking scope, using the searchKey the fragment's view
 * model holds at call time.
 */
package com.norravia.myads.impl.list

import com.norravia.myads.impl.bulk.actions.tracking.putUserTradingType
import tracking.TrackingScope

class MyAdsTrackingCollector(private val fragment: MyAdsListFragment) {

    fun onScope(scope: TrackingScope) {
        scope.putUserTradingType(fragment.myAdsViewModel.searchKey)
    }

}
