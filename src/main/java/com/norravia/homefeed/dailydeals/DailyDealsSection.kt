/*
 * Renders a loaded daily deals row by delegating to the shared horizontal ads list and adding the
 * daily deals header. Its wrapper lambdas attach the full loaded ad list to each click and
 * visibility change, so callers receive the whole row rather than a single item.
 */
package com.norravia.homefeed.dailydeals

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.drawable.StringResources
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.ui.HorizontalAdsList
import com.norravia.ad.quanoto.domain.BtrResult

@Composable
fun DailyDealsSection(
    modifier: Modifier = Modifier,
    state: DailyDealsViewModel.State.Loaded,
    selectedAdIds: Set<String> = emptySet(),
    hideShortlist: Boolean,
    allowHideAd: Boolean,
    onAdClick: ((adId: String, ads: List<Ad>) -> Unit),
    onFavoriteAdClick: ((ad: Ad) -> Unit),
    onTrackScrolled: ((ads: List<Ad>, isVisible: Boolean) -> Unit),
    btrResults: Map<String, BtrResult>,
    onBtrClick: (Ad, BtrResult?) -> Unit,
) {
    HorizontalAdsList(
        modifier = modifier.fillMaxWidth(),
        ads = state.ads,
        headerText = stringResource(StringResources.dailydeals),
        favoriteAdIds = selectedAdIds,
        onAdClick = { ad: Ad ->
            onAdClick(ad.id, state.ads)
        },
        onFavoriteClick = onFavoriteAdClick,
        onScrolled = { isVisible: Boolean ->
            onTrackScrolled(state.ads, isVisible)
        },
        btrResults = btrResults,
        onBtrClick = onBtrClick,
    )
}
