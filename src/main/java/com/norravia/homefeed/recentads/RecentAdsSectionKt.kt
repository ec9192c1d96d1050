/*
 * Shows the ads from a loaded recent-ads state as a horizontal list under a localized header.
 * Favorite ids, Btr results, country and the favorite, lister and Btr callbacks pass straight
 * through, while the click and scroll callbacks are adapted.
 */
package com.norravia.homefeed.recentads

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.listing.ui.HorizontalAdsList
import resources.R

/**
 * Needs a state that has already loaded. favoriteAdIdList defaults to empty, so no ad is marked as
 * a favorite unless the caller supplies ids.
 */
@Composable
public fun RecentAdsSection(
  modifier: Modifier = Modifier,
  state: RecentAdsViewModel.UiState.Loaded,
  favoriteAdIdList: Set<String> = emptySet(),
  showPromotedBadge: Boolean,
  showPriceLabel: Boolean,
  onAdClick: (adId: String, ads: List<Ad>) -> Unit,
  onFavoriteAdClick: (Ad) -> Unit,
  onListerClick: (Ad, String) -> Unit,
  onTrackScrolled: (List<Ad>, Boolean) -> Unit,
  btrResults: Map<String, BtrResult>,
  country: Country,
  onBtrClick: (Ad, BtrResult?) -> Unit,
) {
  // The list reports one ad per click; the wrapper forwards that ad's id together with all of
  // state.ads. The scroll wrapper pairs the Boolean flag with the same list, and the test tag lets
  // UI tests find this list.
  HorizontalAdsList(
      modifier = modifier.fillMaxWidth().testTag("HOME_FEED_RECENT_ADS_LIST"),
      ads = state.ads,
      headerText = stringResource(R.string.last_viewed_ads),
      favoriteAdIds = favoriteAdIdList,
      onAdClick = { ad -> onAdClick(ad.id, state.ads) },
      onFavoriteClick = onFavoriteAdClick,
      onListerClick = onListerClick,
      onScrolled = { isLoad -> onTrackScrolled(state.ads, isLoad) },
      btrResults = btrResults,
      country = country,
      onBtrClick = onBtrClick,
  )
}

/**
 * Preview for the design tool that renders only the auto theme wrapper.
 */
@Preview
@Composable
public fun RecentAdsSectionPreview() {
  OlxThemeAuto(content = {})
}
