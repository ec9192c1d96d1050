/*
 * Provides preview composables for the home feed grid: three item lambdas that render categories,
 * recent ads and observed ads, and one indexed lambda that renders a sample ad card. Each lambda
 * is built once in an object field. It calls an extension function on LazyStaggeredGridItemScope
 * declared inside a private object, so with(...) brings that object into scope while the lambda's
 * own receiver supplies the grid scope.
 */
package com.norravia.homefeed.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.category.model.Category
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.category.compose.HorizontalCategories
import com.norravia.homefeed.observedads.ObservedAdsSection
import com.norravia.homefeed.recentads.RecentAdsSection

internal object PreviewMocksSingletons {
    internal val categoriesLambda: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        with(PreviewMocksLambda1) { renderCategoriesItem() }
    }

    private object PreviewMocksLambda1 {
        @Composable
        fun LazyStaggeredGridItemScope.renderCategoriesItem() {
            // Three fixed categories with ids "0" to "2" give HorizontalCategories a short, stable
            // list to draw.
            val mockCategories = listOf(
                Category("0", name = "All Ads"),
                Category("1", name = "Cars"),
                Category("2", name = "Phones"),
            )
            // Both color lists hold two entries; mockImage goes to imageList and mockGradient to
            // gradientList.
            val mockImage = listOf(Color.Cyan, Color.Blue)
            val mockGradient = listOf(Color.Green, Color.White)
            HorizontalCategories(
                categories = mockCategories,
                gradientList = mockGradient,
                imageList = mockImage,
            )
        }
    }

    internal val recentAdsLambda: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        with(PreviewMocksLambda2) { renderRecentAdsItem() }
    }

    private object PreviewMocksLambda2 {
        @Composable
        fun LazyStaggeredGridItemScope.renderRecentAdsItem() {
            RecentAdsSection()
        }
    }

    internal val observedAdsLambda: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        with(PreviewMocksLambda3) { renderObservedAdsItem() }
    }

    private object PreviewMocksLambda3 {
        @Composable
        fun LazyStaggeredGridItemScope.renderObservedAdsItem() {
            ObservedAdsSection()
        }
    }

    /**
     * The Int is the item index and becomes both the id and the title: index 3 yields id "3" and
     * title "Test Ad #3".
     */
    internal val adsGridLambda: @Composable LazyStaggeredGridItemScope.(Int) -> Unit = { index ->
        with(PreviewMocksLambda4) { renderAdsGridItem(index) }
    }

    private object PreviewMocksLambda4 {
        @Composable
        fun LazyStaggeredGridItemScope.renderAdsGridItem(index: Int) {
            HomeFeedAdItem(
                modifier = Modifier.padding(horizontal = 16.dp),
                ad = Ad(id = index.toString(), title = "Test Ad #$index"),
                isObserved = false,
                isFeatured = false,
                onConsume = {},
                btrResult = BtrResult.NotRequested,
                country = Country.None,
                onBtrFeeClick = { _, _ -> },
            )
        }
    }
}
