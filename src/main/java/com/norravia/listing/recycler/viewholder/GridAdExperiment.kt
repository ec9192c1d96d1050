/*
 * Renders each listing ad as a Compose grid tile inside a RecyclerView holder. The holder's
 * Compose content is set once, in createViewHolder, and reads whatever ad the holder holds each
 * time it composes; binding only stores the ad on the holder. Services come from the application's
 * dependency graph through a Hilt entry point, fetched lazily on first use. Clicks go to the
 * AdEventListener, and BTR results are looked up by ad id from the shared StateFlow.
 */
package com.norravia.listing.recycler.viewholder

import listing.adapter.AdItemDelegate
import tracking.setAdId
import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.ad.quanoto.ui.breakdown.showBTRBottomSheet
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.listing.AdEventListener
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.collectAdObservedState
import dagger.hilt.EntryPoints
import core.util.FeatureFlagHelper
import kotlinx.coroutines.flow.StateFlow
import ad.routing.AdRoutingPolicy
import tiles.AdGridTileContent

class GridAdExperiment(
    context: Context,
    private val adInterface: AdEventListener,
    private val btrResults: StateFlow<Map<String, BtrResult>>
) : AdItemDelegate {

    /**
     * Lazy, so the entry point is fetched on first access by any property below, which happens
     * during composition rather than at construction.
     */
    private val dependencies: Dependencies by lazy {
        EntryPoints.get(context.applicationContext, Dependencies::class.java)
    }

    private val observedAds: ObservedAdsRepository by lazy {
        dependencies.observedAds
    }

    private val sellerInfo: AdRoutingPolicy by lazy {
        dependencies.sellerInfo
    }

    private val btrSettings: Tracker2 by lazy {
        dependencies.btrSettings
    }

    private val featureToggles: FeatureFlagHelper by lazy {
        dependencies.featureToggles
    }

    private val country: Country by lazy {
        dependencies.country
    }

    /**
     * Read once per delegate and cached for its lifetime, whereas the "BUY-2561" flag passed to
     * the tile is re-read on every composition.
     */
    private val isQuanoToEnabled: Boolean by lazy {
        featureToggles.isEnabled("BUY-2499")
    }

    override fun createViewHolder(viewGroup: ViewGroup): AdComposeHolder {
        val ctx = viewGroup.context
        val composeView = ComposeView(ctx).apply {
            // The composition is kept until the view tree's lifecycle is destroyed, not on detach,
            // so a recycled holder reuses its composition as it scrolls.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        val viewHolder = AdComposeHolder(composeView)
        viewHolder.composeView.withOlxTheme {
            // A holder that has not been bound yet composes nothing.
            val ad = viewHolder.ad ?: return@withOlxTheme
            val isObserved by observedAds.collectAdObservedState(ad.id)
            val shouldShowBusinessLogo = sellerInfo.hasAllowedCategory(ad)
            if (shouldShowBusinessLogo) {
                // This runs once per shown ad whose category is allowed, keyed on the ad id, so
                // recompositions do not send the event again.
                LaunchedEffect(ad.id) {
                    btrSettings.trackEvent("business_logo_show") { scope ->
                        scope.setAdId(ad.id)
                        // This is true only when the seller's logo is neither null nor empty.
                        scope.params["is_logo"] = !ad.user.logo.isNullOrEmpty()
                    }
                }
            }
            // takeRateResult is null when the map has no entry for this ad id, and a new map
            // emitted by btrResults recomposes the tile.
            AdGridTileContent(
                modifier = Modifier.padding(4.dp),
                item = ad,
                isObserved = isObserved,
                isQuanoToEnabled = isQuanoToEnabled,
                quanoToOnBumpLevelEnabled = featureToggles.isEnabled("BUY-2561"),
                takeRateResult = btrResults.collectAsState().value[ad.id],
                openBTRInfo = viewGroup.context::showBTRBottomSheet,
                country = country,
                onAdClick = adInterface::onAdClicked,
                onFavoriteClick = adInterface::onFavoriteButtonPressed,
                onListerClick = adInterface::onAdShared,
                shouldShowBusinessLogo = shouldShowBusinessLogo,
                onSellerCardClick = adInterface::onSellerCardClick
            )
        }
        return viewHolder
    }

    /**
     * Position is ignored; binding only swaps the ad that the composition above reads.
     */
    fun bind(viewHolder: AdComposeHolder, position: Int, item: Ad) {
        viewHolder.ad = item
    }

    /**
     * Both casts throw ClassCastException unless the holder came from createViewHolder and the
     * item is an Ad.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, item: Any) =
        bind(viewHolder as AdComposeHolder, position, item as Ad)

    // Resolved from the application context's dependency graph.
    interface Dependencies {
        val featureToggles: FeatureFlagHelper
        val observedAds: ObservedAdsRepository
        val btrSettings: Tracker2
        val sellerInfo: AdRoutingPolicy
        val country: Country
    }
}
