package com.norravia.homefeed.recentads

import androidx.compose.runtime.Composable
import com.norravia.common.core.Country
import com.norravia.homefeed.compose.testAds

/**
 * Holds a fixed preview of the section with test ads, all callbacks as no-ops, no title or see-all
 * link, and an empty price formatter cache.
 */
internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        RecentAdsSection(
            state = RecentAdsViewModel.UiState.Loaded(
                testAds
            ),
            showTitle = false,
            showSeeAll = false,
            onAdClick = { _, _ -> },
            openChatRoom = { _ -> },
            saveOrRemoveAd = { _, _ -> },
            onAdsScrolled = { _, _ -> },
            priceFormatterCache = emptyMap(),
            country = Country.None,
            onShowAsNativeAd = { _, _ ->
            }
        )
    }
}
