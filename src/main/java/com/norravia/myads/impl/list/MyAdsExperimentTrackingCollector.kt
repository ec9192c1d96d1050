/*
 * Adds the user trading type to a tracking scope, reading the view model's searchKey from the
 * fragment at each call.
 */
package com.norravia.myads.impl.list

import com.norravia.myads.impl.bulk.actions.tracking.putUserTradingType
import tracking.TrackingScope

class MyAdsExperimentTrackingCollector(private val fragment: MyAdsListFragment) {

    fun onScope(scope: TrackingScope) {
        scope.putUserTradingType(fragment.myAdsViewModel.searchKey)
    }

}
