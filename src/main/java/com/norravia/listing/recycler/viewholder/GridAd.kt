/*
 * Builds grid list tiles for ads, each hosted in a Compose view inside a view holder.
 * createViewHolder sets up content once per holder, and that content reads whatever ad bind later
 * stores on the holder. The country and the observed-ads repository come lazily from a service
 * locator on first use. Each tile shows the ad's observed state and its BTR result, both looked up
 * by ad id.
 */
package com.norravia.listing.recycler.viewholder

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
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.listing.AdEventListener
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.collectAdObservedState
import di.ServiceLocator
import core.util.FeatureFlagHelper
import kotlinx.coroutines.flow.StateFlow
import tiles.AdGridTile

class GridAd constructor(
    context: Context,
    private val adInterface: AdEventListener,
    private val btrResults: StateFlow<Map<String, BtrResult>>
) {

    interface GridDependencies {
        val featureFlags: FeatureFlagHelper
        val observedAdManager: ObservedAdsRepository
        val country: Country
    }

    /**
     * Looked up once, on first access, using the application context rather than the constructor's
     * context.
     */
    val dependencies: GridDependencies by lazy {
        ServiceLocator.get(
            context.applicationContext,
            GridDependencies::class.java
        )
    }
    /**
     * Each of these delegates to dependencies, so the first one read triggers the lookup.
     */
    private val country: Country by lazy { dependencies.country }
    private val featureFlags: FeatureFlagHelper by lazy { dependencies.featureFlags }
    private val observedAdManager: ObservedAdsRepository by lazy { dependencies.observedAdManager }
    private val buy2499Enabled: Boolean by lazy { featureFlags.isEnabled("BUY-2499") }

    fun createViewHolder(viewGroup: ViewGroup): AdComposeHolder {
        val context = viewGroup.context
        val view = ComposeView(context).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        val holder = AdComposeHolder(view)
        holder.composeView.withOlxTheme {
            // Until bind has set an ad, the content composes nothing.
            val ad = holder.ad ?: return@withOlxTheme
            val isObserved by observedAdManager.collectAdObservedState(ad.id)
            AdGridTile(
                modifier = Modifier.padding(4.dp),
                ad = ad,
                isObservingAd = isObserved,
                isGrid = true,
                isSelectionEnabled = false,
                onClick = adInterface::onAdClicked,
                onFavoriteClick = adInterface::onFavoriteButtonPressed,
                onListerClick = adInterface::onAdShared,
                btrResult = btrResults.collectAsState().value[ad.id],
                country = country,
                onBtrClick = viewGroup.context::showBTRBottomSheet
            )
        }
        return holder
    }

    /**
     * Only stores the item, so the content built in createViewHolder for this holder is what
     * renders it.
     */
    fun bind(viewHolder: AdComposeHolder, position: Int, item: Ad) {
        viewHolder.ad = item
    }
}
