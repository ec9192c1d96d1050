/*
 * Refreshes the ad details views whenever the observed-ads repository emits. Both flows, ids and
 * ads, run the same step while the owner's lifecycle allows it: each interface from the provider
 * gets onFavoriteChanged, and then the activity's options menu is invalidated.
 */
package pl.velvolin.receivers

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.listing.observed.ObservedAdsRepository

fun LifecycleOwner.collectAdDetailsFavoriteEvents(
    observedAdsManager: ObservedAdsRepository,
    activity: Activity,
    adDetailsInterfaceProvider: () -> List<AdDetailsInterface>?,
) {
    collectLatestLifecycleFlow(observedAdsManager.observedIds) {
        // The provider is called on each emission, so the current list is used; a null list skips
        // only this loop, not the menu refresh.
        adDetailsInterfaceProvider()?.forEach {
            it.onFavoriteChanged()
        }
        activity.invalidateOptionsMenu()
    }
    collectLatestLifecycleFlow(observedAdsManager.observedAds) {
        adDetailsInterfaceProvider()?.forEach {
            it.onFavoriteChanged()
        }
        activity.invalidateOptionsMenu()
    }
}
