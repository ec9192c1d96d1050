/*
 * Creates and binds Compose-backed gallery ad tiles for a RecyclerView. getViewHolder sets up a
 * ComposeView whose content reads the ad stored on the holder, and onBindViewHolder only stores
 * the ad there. Dependencies come lazily from the application's Hilt entry point, so nothing is
 * resolved until a property is first read. The tile combines the ad with its observed state, its
 * BtrResult looked up by ad id in the shared StateFlow, and the country, then routes clicks to the
 * AdEventListener.
 */
package com.norravia.listing.recycler.viewholder

import analytics.AdAnalytics
import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.ad.quanoto.ui.breakdown.showBTRBottomSheet
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.listing.AdEventListener
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.collectAdObservedState
import core.util.FeatureFlagHelper
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.StateFlow
import tiles.AdGalleryTileContent

class GalleryAd(
    context: Context,
    private val adInterface: AdEventListener,
    private val btrResults: StateFlow<Map<String, BtrResult>>,
) {

    /**
     * Resolved on first access, which happens inside composition when observedAds or country is
     * first read.
     */
    private val dependencies: Dependencies by lazy { resolveComponent(context) }
    private val observedAds by lazy { resolveObservedAds() }
    private val featureToggles by lazy { resolveFeatureToggles() }
    private val tracker by lazy { resolveTracker() }
    private val country by lazy { countryFromComponent() }
    /**
     * Caches the BUY-2499 flag after its first read, unlike the per-composition check of BUY-2561.
     */
    private val quanoToEnabled by lazy { resolveQuanoToEnabled() }

    /**
     * Entry point contract that resolveComponent looks up from the application context.
     */
    interface Dependencies {
        val featureToggles: FeatureFlagHelper
        val observedAds: ObservedAdsRepository
        val tracker: Tracker
        val country: Country
    }

    fun getViewHolder(parent: ViewGroup): AdComposeItemHolder {
        val composeView = ComposeView(parent.context).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed rather than
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        val holder = AdComposeItemHolder(composeView)

        holder.composeView.withOlxTheme {

            val ad = holder.ad

            // Until an ad has been bound to the holder, the tile renders nothing.
            if (ad != null) {
                val observedState by observedAds.collectAdObservedState(ad.id)

                val modifier = Modifier.padding(vertical = 4.dp)

                // Collecting the whole map means the tile recomposes when any entry changes, and
                // an id missing from the map gives a null btrResult.
                val btrResultState = btrResults.collectAsState()

                val btrResult = btrResultState.value[ad.id]

                // Unlike quanoToEnabled, this flag is read on every composition rather than
                // cached.
                val quanoTo = featureToggles.isEnabled("BUY-2561")

                // The callbacks are bound method references, so the listener and the bottom sheet
                // receive the tile's arguments directly.
                AdGalleryTileContent(
                    modifier = modifier,
                    ad = ad,
                    isGrid = false,
                    btrResult = btrResult,
                    country = country,
                    isObservingAd = observedState,
                    isSelectionEnabled = false,
                    onFavoriteClick = adInterface::onFavoriteButtonPressed,
                    onClick = adInterface::onAdClicked,
                    onListerClick = adInterface::onAdShared,
                    onBtrClick = parent.context::showBTRBottomSheet,
                )
            }
        }

        return holder
    }

    fun onBindViewHolder(holder: AdComposeItemHolder, row: Int, uiModel: Ad) {
        // The useful data is saved on the holder.
        holder.ad = uiModel
    }

    /**
     * Sends gallery_swipe_end when the swipe reached the end and gallery_swipe otherwise, each
     * with the ad's parameters added by AdAnalytics.
     */
    private fun trackPageChange(item: Ad, swipeEnd: Boolean) {
        if (swipeEnd) tracker.trackEvent("gallery_swipe_end") {
            AdAnalytics.addAdParams(this, item)
        } else tracker.trackEvent("gallery_swipe") {
            AdAnalytics.addAdParams(this, item)
        }
    }

    private companion object {

        /**
         * Resolve dependencies from the application component through its entry point.
         */
        fun resolveComponent(context: Context) =
            EntryPoints.get(context.applicationContext, Dependencies::class.java)
    }

    /**
     * Each resolver reads from dependencies, so the first call triggers the entry point lookup.
     */
    private fun resolveTracker() = dependencies.tracker

    private fun resolveQuanoToEnabled() = featureToggles.isEnabled("BUY-2499")

    private fun resolveObservedAds() = dependencies.observedAds

    private fun resolveFeatureToggles() = dependencies.featureToggles

    private fun countryFromComponent(): Country = dependencies.country
}
