/*
 * Renders one staggered-grid cell that stacks an ad section above a category section in a
 * top-start column. It connects the ad's callbacks to the carousel tracking state and forwards
 * category picks to the caller. Invoking the object as a composable function hands off to
 * BaxterCategoryContent, which holds the layout.
 */
package com.norravia.homefeed.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norravia.homefeed.baxter.BaxterAdSection
import com.norravia.homefeed.baxter.BaxterViewModel
import com.norravia.homefeed.category.CategorySectionViewModel
import com.norravia.homefeed.category.compose.CategoriesSection
import com.norravia.homefeed.domain.tracking.CarouselsTrackingState

class BaxterCategorySectionItem(
    private val baxterViewModel: BaxterViewModel,
    private val carouselsTrackingState: CarouselsTrackingState,
    private val categoryViewModel: CategorySectionViewModel,
    private val onCategoryClick: (String?) -> Unit
) : @Composable (LazyStaggeredGridItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyStaggeredGridItemScope) {
        BaxterCategoryContent()
    }

    @Composable
    fun BaxterCategoryContent() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both ad callbacks act on the same CarouselsTrackingState passed into this item. The
            // loading-start callback calls markBaxterAdLoaded, and the collapsed-ad callback calls
            // resetBaxterAd.
            BaxterAdSection(
                modifier = Modifier.padding(vertical = 4.dp),
                baxterViewModel = baxterViewModel,
                onAdLoadingStarts = { carouselsTrackingState.markBaxterAdLoaded() },
                onCollapsedAdLoaded = { carouselsTrackingState.resetBaxterAd() }
            )
            // The category callback is passed through unchanged, so by its type it may receive
            // null as the category string.
            CategoriesSection(
                model = categoryViewModel,
                onNavigateToSearch = onCategoryClick
            )
        }
    }
}
