/*
 * Builds RecyclerView view holders that render an ad as a compact tile in Compose and forward the
 * tile's clicks to an AdEventListener. createViewHolder sets the holder's content once, and that
 * content reads whatever ad bindAd last stored on the holder. The observed flag for each ad comes
 * from the repository resolved through ServiceLocator. BTR data comes from the shared StateFlow,
 * keyed by ad id.
 */
package com.norravia.listing.recycler.viewholder

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.ad.quanoto.ui.breakdown.showBTRBottomSheet
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.withAppTheme
import com.norravia.listing.AdEventListener
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.collectAdObservedState
import di.ServiceLocator
import core.util.FeatureFlagHelper
import kotlinx.coroutines.flow.StateFlow
import tiles.AdCompactTileContent

class SmallAd(
    context: Context,
    val adInterface: AdEventListener,
    val btrResults: StateFlow<Map<String, BtrResult>>
) {

    /**
     * Resolved on first access, from the application context rather than the view's context; the
     * lazy fields below all read from this one instance.
     */
    val dependencies: Dependencies by lazy { ServiceLocator.get(context.applicationContext, Dependencies::class.java) }
    private val btrCatalog: ObservedAdsRepository by lazy { dependencies.btrCatalog }
    private val featureFlags: FeatureFlagHelper by lazy { dependencies.featureFlags }
    private val country: Country by lazy { dependencies.country }
    private val quanoToEnabled: Boolean by lazy { featureFlags.isEnabled("BUY-2499") }

    /**
     * Only stores the ad; the content set up in createViewHolder draws it.
     */
    fun bindAd(viewHolder: AdComposeViewHolder, position: Int, item: Ad) {
        viewHolder.ad = item
    }

    fun createViewHolder(viewGroup: ViewGroup): AdComposeViewHolder {
        val context = viewGroup.context
        val view = ComposeView(context).apply {
            // Keeps the composition until the view tree's lifecycle is destroyed, instead of
            // disposing it each time the row detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        val viewHolder = AdComposeViewHolder(view)

        viewHolder.composeView.withAppTheme {
            // Before bindAd has run, the content draws nothing.
            val ad = viewHolder.ad ?: return@withAppTheme
            val isObserved by btrCatalog.collectAdObservedState(ad.id)
            val modifier = Modifier.padding(vertical = 4.dp)

            // The btrResult is null for ads with no entry in the map; remember keeps the same
            // callback references across recompositions.
            AdCompactTileContent(
                modifier = modifier,
                ad = ad,
                isGrid = false,
                btrResult = btrResults.collectAsState().value[ad.id],
                country = country,
                isObservingAd = isObserved,
                isSelectionEnabled = false,
                onClick = remember(adInterface) { adInterface::onAdClicked },
                onFavoriteClick = remember(adInterface) { adInterface::onFavoriteButtonPressed },
                onListerClick = remember(adInterface) { adInterface::onAdShared },
                onBtrClick = remember(context) { context::showBTRBottomSheet }
            )
        }

        return viewHolder
    }

    // Resolved from the application context on first use.
    interface Dependencies {
        /**
         * Supplied by ServiceLocator.
         */
        val featureFlags: FeatureFlagHelper
        val btrCatalog: ObservedAdsRepository
        val country: Country
    }
}
