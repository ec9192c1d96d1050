/*
 * Requests buyer take rates for the ads visible in four home feed sections. The three section view
 * models' states are collected with lifecycle awareness, and the paging snapshot and each loaded
 * section's ads are turned into sets. One LaunchedEffect per section is keyed on its set and
 * passes that section's page tag to the loader.
 */
package com.norravia.homefeed.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.ItemSnapshotList
import com.norravia.ad.quanoto.domain.BtrLoader
import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.dailydeals.DailyDealsViewModel
import com.norravia.homefeed.observedads.ObservedAdsViewModel
import com.norravia.homefeed.recentads.RecentAdsViewModel

@Composable
internal fun HomeFeedBtrStatus(
    btrLoader: BtrLoader,
    adsItemSnapshotList: ItemSnapshotList<Ad>,
    model: DailyDealsViewModel?,
    recentAdsViewModel: RecentAdsViewModel,
    observedAdsViewModel: ObservedAdsViewModel
) {
    // A null model leaves this state null, so the daily deals ads become an empty set.
    val dailyDealsState = model?.state?.collectAsStateWithLifecycle()?.value
    val recentAdsState = recentAdsViewModel.state.collectAsStateWithLifecycle().value
    val observedAdsState = observedAdsViewModel.state.collectAsStateWithLifecycle().value

    // Placeholders are dropped, and set equality lets a recomposition with the same ads keep the
    // running effect.
    val homeFeedAds = adsItemSnapshotList.filterNotNull().toSet()

    // Sections that are not loaded yet report an empty set of ads
    val dailyDealsAds =
        (dailyDealsState as? DailyDealsViewModel.State.Loaded)?.ads?.toSet() ?: emptySet()
    val recentAds =
        (recentAdsState as? RecentAdsViewModel.UiState.Loaded)?.ads?.toSet() ?: emptySet()
    val observedAds =
        (observedAdsState as? ObservedAdsViewModel.UiState.Loaded)?.ads?.toSet() ?: emptySet()

    // Changing keys, e.g. {A,B} to {A,B,C}, cancels the running load and restarts it with all
    // three; an empty set still triggers one call.
    LaunchedEffect(homeFeedAds) {
        btrLoader.loadBuyerTakeRates(homeFeedAds.toList(), BTR_PAGE_HOME_FEED)
    }
    LaunchedEffect(dailyDealsAds) {
        btrLoader.loadBuyerTakeRates(dailyDealsAds.toList(), BTR_PAGE_DAILY_DEALS)
    }
    LaunchedEffect(recentAds) {
        btrLoader.loadBuyerTakeRates(recentAds.toList(), BTR_PAGE_RECENT_ADS)
    }
    LaunchedEffect(observedAds) {
        btrLoader.loadBuyerTakeRates(observedAds.toList(), BTR_PAGE_OBSERVED_ADS)
    }
}

/**
 * Each section sends its own page tag, so loads are told apart per section.
 */
private const val BTR_PAGE_HOME_FEED = "home:home_feed"
private const val BTR_PAGE_DAILY_DEALS = "home:daily_deals"
private const val BTR_PAGE_RECENT_ADS = "home:recent_ads"
private const val BTR_PAGE_OBSERVED_ADS = "home:observed_ads"
