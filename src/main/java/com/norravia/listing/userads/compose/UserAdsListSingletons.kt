/*
 * Holds one shared composable lambda that shows LoadingScreen as a staggered grid item.
 */
package com.norravia.listing.userads.compose

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

object UserAdsListSingletons {
    val itemContent: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        LoadingScreen()
    }
}
