/*
 * Renders ads in a RecyclerView list as Compose gallery tiles and reports gallery analytics.
 * createViewHolder builds a ComposeView holder whose content reads the holder's ad, and
 * bindViewHolder only assigns that ad. Services come from a Hilt entry point on first use. BTR
 * results arrive through a shared StateFlow keyed by ad id.
 */
package com.norravia.listing.recycler.viewholder

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.ad.quanoto.ui.breakdown.showBTRBottomSheet
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.setThemedContent
import com.norravia.listing.AdEventListener
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.collectAdObservedState
import core.util.FeatureFlagHelper
import analytics.AdAnalytics
import kotlinx.coroutines.flow.StateFlow
import listing.adapter.AdItemDelegate
import tiles.AdGalleryTileExperimentContent
import ad.routing.AdRoutingPolicy
import dagger.hilt.EntryPoints

/**
 * btrResults is one map shared by every tile this delegate creates, and each tile looks up its own
 * ad id in it.
 */
class GalleryAdExperiment(
    context: Context,
    private val adInterface: AdEventListener,
    private val btrResults: StateFlow<Map<String, BtrResult>>
) : AdItemDelegate {
    /**
     * The lookup uses the application context and runs on first access, so the graph behind it
     * must provide every binding in Dependencies before the first tile composes.
     */
    val dependencies: Dependencies by lazy {
        EntryPoints.get(
            context.applicationContext,
            Dependencies::class.java
        )
    }
    /**
     * Each lazy service below forwards to dependencies, so reading any of them triggers the entry
     * point lookup.
     */
    private val observedAdManager: ObservedAdsRepository
            by lazy { dependencies.observedAdManager }
    private val experiments: FeatureFlagHelper
            by lazy { dependencies.experiments }
    private val tracker: Tracker2
            by lazy { dependencies.tracker }
    private val country: Country
            by lazy { dependencies.country }
    /**
     * This flag is read once and cached for the delegate's lifetime, unlike the buyerOffering
     * flag, which is re-read on every composition.
     */
    private val quanoToEnabled: Boolean
            by lazy { experiments.isEnabled("BUY-2499") }
    val btrFeature
            by lazy { dependencies.btrFeature }


    override fun createViewHolder(viewGroup: ViewGroup): AdComposeItemHolder {
        val composeView = ComposeView(viewGroup.context)
        // Disposal follows the view tree lifecycle rather than detachment, so a holder scrolled
        // off screen and reattached keeps its composition.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        val holder = AdComposeItemHolder(composeView)
        holder.composeView.setThemedContent {
            // Until bindViewHolder assigns an ad, the content renders nothing.
            val ad = holder.ad ?: return@setThemedContent
            val adObservedState = observedAdManager.collectAdObservedState(
                ad.id
            )

            // This is evaluated again on every composition, so the tile's BTR styling and the logo
            // event follow the current ad.
            val isBtrAd = btrFeature.hasAllowedCategory(ad)
            if (isBtrAd) {
                // Keyed on the ad id, so this event fires once per displayed allowed-category ad,
                // not on every recomposition.
                LaunchedEffect(ad.id) {
                    tracker.track("business_logo_show") {
                        AdAnalytics.setAdId(this, ad.id)
                        params["is_logo"] = ad.user.logo.isNullOrEmpty().not()
                    }
                }
            }
            AdGalleryTileExperimentContent(
                modifier = Modifier.padding(vertical = 4.dp),
                ad = ad,
                adObserved = adObservedState.value,
                btrButtonEnabled = quanoToEnabled,
                btrResult = btrResults.collectAsState().value[ad.id],
                onBtrClicked = viewGroup.context::showBTRBottomSheet,
                country = country,
                buyerOfferingEnabled = experiments.isEnabled("BUY-2561"),
                onPageChange = { position, isLast ->
                    trackPageChange(ad, isLast)
                },
                onSaveAdClick = adInterface::onFavoriteButtonPressed,
                onSellerCardClicked = adInterface::onSellerCardClick,
                onAdClicked = adInterface::onAdClicked,
                isBtrAd = isBtrAd
            )
        }
        return holder
    }

    /**
     * Both casts are unchecked and throw ClassCastException if this delegate receives another
     * holder type or a non-Ad item.
     */
    override fun bindViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int, item: Any) {
        (viewHolder as AdComposeItemHolder).ad = item as Ad
    }

    // Swiping onto the last gallery page is reported as a separate event.
    private fun trackPageChange(ad: Ad, isLast: Boolean) {
        if (isLast) {
            tracker.track("gallery_swipe_end") {
                AdAnalytics.addAdParams(this, ad)
            }
        } else {
            tracker.track("gallery_swipe") {
                AdAnalytics.addAdParams(this, ad)
            }
        }
    }

    /**
     * The component behind the application context must supply all five of these bindings.
     */
    interface Dependencies {
        val observedAdManager: ObservedAdsRepository
        val experiments: FeatureFlagHelper
        val tracker: Tracker2
        val btrFeature: AdRoutingPolicy
        val country: Country
    }
}
