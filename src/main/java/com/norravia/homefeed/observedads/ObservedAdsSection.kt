/*
 * Shows the observed ads of a Loaded state as a full-width horizontal ads list with a localized
 * header and a test tag, and passes each list callback through to the caller's. Ad clicks and
 * scroll reports are widened to carry the whole ad list. The observed id set marks which ads show
 * as favorites. A BTR click reaches onBtrClick only when its result is a BtrFee; any other result
 * is dropped.
 */
package com.norravia.homefeed.observedads

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import strings.StringResources
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.homefeed.compose.testAds
import com.norravia.listing.ui.HorizontalAdsList

/**
 * Takes an already Loaded state, so the caller decides what to show while loading or on error;
 * observedIds defaults to empty, which leaves no ad marked as a favorite.
 */
@Composable
fun ObservedAdsSection(
    modifier: Modifier = Modifier,
    state: ObservedAdsViewModel.UiState.Loaded,
    observedIds: Set<String> = emptySet(),
    isFavoriteVisible: Boolean,
    isEnabled: Boolean,
    onAdClick: (String, List<Ad>) -> Unit,
    onFavoriteAdClick: (Ad) -> Unit,
    onListerClick: (Ad, String) -> Unit,
    onTrackScrolled: (List<Ad>, Boolean) -> Unit,
    btrResults: Map<String, BtrFee>,
    country: Country,
    onBtrClick: (Ad, BtrFee) -> Unit,
) {
    // Click and scroll callbacks read state.ads when they fire, so they pass the list of the
    // Loaded state this call was composed with.
    HorizontalAdsList(
        modifier = modifier
            .fillMaxWidth()
            .testTag("HOME_FEED_OBSERVED_ADS_LIST"),
        ads = state.ads,
        headerText = stringResource(StringResources.observed),
        favoriteAdIds = observedIds,
        onAdClick = { ad -> onAdClick(ad.id, state.ads) },
        onFavoriteClick = onFavoriteAdClick,
        onListerClick = onListerClick,
        onScrolled = { ratio -> onTrackScrolled(state.ads, ratio) },
        btrResults = btrResults,
        country = country,
        onBtrClick = { ad, result -> (result as? BtrFee)?.let { onBtrClick(ad, it) } },
    )
}

/**
 * Renders the section with sample ads, no BTR results and Country.None, with the favorite and
 * enabled flags off.
 */
@Preview
@Composable
private fun ObservedAdsSectionPreview() {
    OlxThemeAuto {
        ObservedAdsSection(
            state = ObservedAdsViewModel.UiState.Loaded(testAds),
            isFavoriteVisible = false,
            isEnabled = false,
            onAdClick = { _, _ -> },
            onFavoriteAdClick = { },
            onListerClick = { _, _ -> },
            onTrackScrolled = { _, _ -> },
            btrResults = emptyMap(),
            country = Country.None,
            onBtrClick = { _, _ -> },
        )
    }
}
