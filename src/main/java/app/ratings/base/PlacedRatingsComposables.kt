/*
 * Supplies two ready-made lazy-list item bodies for the placed-ratings list: one shows a
 * full-width progress indicator, the other a rating divider followed by a paging progress item.
 */
package app.ratings.base

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.OlxPagingProgressItem
import com.norravia.design.components.FullScreenProgressIndicator
import com.norravia.velrafen.ui.ListRatingDivider

object PlacedRatingsComposables {
    /**
     * Uses fillParentMaxWidth from LazyItemScope, so it only works as a lazy list item.
     */
    val loadingItemLambda: @Composable LazyItemScope.() -> Unit =
        {
            FullScreenProgressIndicator(Modifier.fillParentMaxWidth())
        }

    val ratingsItemLambda: @Composable LazyItemScope.() -> Unit =
        {
            ListRatingDivider()
            OlxPagingProgressItem()
        }
}
