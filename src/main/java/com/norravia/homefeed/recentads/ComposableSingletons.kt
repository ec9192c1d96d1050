package com.norravia.homefeed.recentads

import androidx.compose.runtime.Composable
import com.norravia.common.core.Country
import com.norravia.homefeed.compose.testAds

/**
 * Holds a fixed preview of the section with test ads, all callbacks as no-ops, no promoted badge or
 * price label, and no fee results.
 */
internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        RecentAdsSection(
            state = RecentAdsViewModel.UiState.Loaded(
                testAds
            ),
            showPromotedBadge = false,
            showPriceLabel = false,
            onAdClick = { _, _ -> },
            onFavoriteAdClick = { _ -> },
            onListerClick = { _, _ -> },
            onTrackScrolled = { _, _ -> },
            btrResults = emptyMap(),
            country = Country.None,
            onBtrClick = { _, _ ->
            }
        )
    }
}
