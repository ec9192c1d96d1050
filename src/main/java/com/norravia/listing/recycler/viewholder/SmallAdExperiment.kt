/*
 * Renders ads as compact Compose tiles inside a RecyclerView. createViewHolder sets the Compose
 * content once per holder, and that content reads the ad from the holder's snapshot state, so
 * bindViewHolder only swaps the ad and Compose recomposes the tile. Collaborators come lazily from
 * the service locator on first use. The tile combines the ad with its saved state, a per-ad BTR
 * result from the shared flow and feature flags, and passes clicks on to the event listener.
 */
package com.norravia.listing.recycler.viewholder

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
import analytics.AdAnalytics
import kotlinx.coroutines.flow.StateFlow
import listing.adapter.AdItemDelegate
import di.ServiceLocator
import ad.routing.AdRoutingPolicy
import tiles.adCompactTileExperiment

class SmallAdExperiment(
    context: Context,
    private val adInterface: AdEventListener,
    private val btrResults: StateFlow<Map<String, BtrResult>>
) : AdItemDelegate {

    /**
     * Looked up on first access through the application context; every lazy collaborator below
     * resolves through it.
     */
    val dependencies: ExperimentDependencies by lazy {
        ServiceLocator.get(
            context.applicationContext,
            ExperimentDependencies::class.java
        )
    }

    private val observedAds: ObservedAdsRepository by lazy { dependencies.observedAds }

    private val featureToggles: FeatureFlagHelper by lazy { dependencies.featureToggles }

    private val tracker: Tracker by lazy { dependencies.tracker }

    private val btrSource: AdRoutingPolicy by lazy { dependencies.btrSource }

    private val country: Country by lazy { dependencies.country }

    override fun createViewHolder(viewGroup: ViewGroup): AdComposeViewHolder {
        val context = viewGroup.context

        val viewHolder = AdComposeViewHolder(
            ComposeView(context).apply {
                // Keeps the composition across window detaches during recycling and disposes it
                // only when the hosting lifecycle is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
        )

        viewHolder.composeView.withOlxTheme {
            // Draws nothing until the first bind sets an ad.
            val ad = viewHolder.ad ?: return@withOlxTheme

            // Follows the repository's saved state for this ad id.
            val isFavourite by observedAds.collectAdObservedState(ad.id)

            val hasBusinessLogo = btrSource.hasAllowedCategory(ad)
            // Tracked in an effect keyed on the bound ad, so this event fires once per bind while
            // the logo condition holds, not on every recomposition.
            if (hasBusinessLogo) LaunchedEffect(ad) {
                // is_logo is true only when the seller's logo is neither null nor empty.
                tracker.track("business_logo_show") {
                    AdAnalytics.setAdId(this, ad.id)
                    map["is_logo"] = ad.user.logo.isNullOrEmpty().not()
                }
            }

            // The BTR result is looked up by ad id in the collected map, giving null when the id
            // is absent; the second flag is re-read on each recomposition.
            adCompactTileExperiment(
                modifier = Modifier
                    .padding(vertical = 4.dp),
                ad = ad,
                isBtrEnable = isBtrEnabled,
                btrResult = btrResults.collectAsState().value[ad.id],
                onTakeRateClick = context::showBTRBottomSheet,
                country = country,
                isAdSaved = isFavourite,
                isAdTakeRateEnabled = featureToggles.isEnabled("BUY-2561"),
                onAdSaved = adInterface::onFavoriteButtonPressed,
                onSellerCardClick = adInterface::onSellerCardClick,
                showBusinessLogo = hasBusinessLogo,
                onAdClick = adInterface::onAdClicked
            )
        }

        return viewHolder
    }

    /**
     * Throws ClassCastException if the holder or the item is of another type.
     */
    override fun bindViewHolder(
        viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        item: Any
    ) {
        (viewHolder as AdComposeViewHolder).ad = item as Ad
    }

    /**
     * Read once, on first composition, and cached for this delegate's lifetime.
     */
    private val isBtrEnabled by lazy { featureToggles.isEnabled("BUY-2499") }

    /**
     * Contract the service locator must resolve for ExperimentDependencies::class.java.
     */
    interface ExperimentDependencies {
        val country: Country
        val observedAds: ObservedAdsRepository
        val featureToggles: FeatureFlagHelper
        val tracker: Tracker
        val btrSource: AdRoutingPolicy
    }
}
