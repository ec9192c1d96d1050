/*
 * Fills one staggered-grid cell with TryMagicHomeBanner bound to the given view model; invoking
 * the object as a composable delegates to HomeFeedBannerContent.
 */
package com.norravia.homefeed.compose

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

import magic.TryMagicHomeBanner
import magic.TryMagicViewModel

class HomeFeedBannerItem(
    private val viewModel: TryMagicViewModel
) : @Composable (LazyStaggeredGridItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyStaggeredGridItemScope) {
        HomeFeedBannerContent()
    }

    @Composable
    fun HomeFeedBannerContent() {
        TryMagicHomeBanner(viewModel = viewModel)
    }
}
