package com.norravia.homefeed.recentads

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.listing.ui.HorizontalAdsList
import resources.R

/**
 * Renders only the Loaded state of recent ads; callers handle other states. Favorites default to
 * none, so no ad shows as favorited.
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
  onListerClick: (userId: String, listerName: String) -> Unit,
  onTrackScrolled: (List<Ad>, Boolean) -> Unit,
  btrResults: Map<String, String>,
  country: Country,
  onBtrClick: (String, String) -> Unit,
) {
  // Adapts the list's callbacks to this section's API: ad clicks pass the id together with the
  // full recent-ads list, and scroll tracking reports that same list with the flag. The test tag
  // is fixed for UI tests.
  HorizontalAdsList(
      modifier = modifier.fillMaxWidth().testTag("HOME_FEED_RECENT_ADS_LIST"),
      adsList = state.ads,
      title = stringResource(R.string.last_viewed_ads),
      favoriteAdIdList = favoriteAdIdList,
      showPromotedBadge = showPromotedBadge,
      showPriceLabel = showPriceLabel,
      onAdClick = { ad -> onAdClick(ad.id, state.ads) },
      onFavoriteClick = onFavoriteAdClick,
      onListerClick = onListerClick,
      onTrackScrolled = { isLoad -> onTrackScrolled(state.ads, isLoad) },
      btrResult = btrResults,
      country = country,
      onBTRBadgeClick = onBtrClick,
  )
}

@Preview
@Composable
public fun RecentAdsSectionPreview() {
  // Renders the theme with empty content, so this preview shows no section.
  OlxThemeAuto(content = {})
}
