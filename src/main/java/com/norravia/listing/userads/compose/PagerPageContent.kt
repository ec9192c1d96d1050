/*
 * Chooses the composable to draw for a pager page by mapping the page index to a tab.
 */
package com.norravia.listing.userads.compose

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

@Composable
internal fun PagerScope.pageContent(
    page: Int,
    adsContent: @Composable () -> Unit,
    ratingsContent: (@Composable () -> Unit)?
) {
    when (UserAdsTab.fromIndex(page)) {
        UserAdsTab.ADS -> adsContent()
        // requireNotNull throws IllegalArgumentException if the ratings page is shown while no
        // ratings content was given.
        UserAdsTab.RATINGS -> requireNotNull(ratingsContent)()
    }
}
