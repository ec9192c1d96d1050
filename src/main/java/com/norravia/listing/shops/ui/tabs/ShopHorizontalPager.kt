/*
 * Shows the shop tabs in a horizontal pager, picking each page's content from the ShopTabItem at
 * that page index. It also routes vertical nested scrolling to an outer LazyListState. Scroll
 * deltas with negative y go to that list before the page content sees them; positive y passes
 * through untouched. The items list must match the pager's page count, since each page indexes
 * straight into it.
 */
package com.norravia.listing.shops.ui.tabs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import shopmodel.ShopContactModel
import shops.aboutus.AboutUsTabContent

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ShopHorizontalPager(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    listState: LazyListState,
    shopModel: ShopContactModel,
    shopAdListTabContent: @Composable () -> Unit,
    shopContactTabContent: @Composable () -> Unit,
    shopRatingsTabContent: @Composable () -> Unit,
    items: List<ShopTabItem>
) {
    // Setting beyondViewportPageCount to 1 keeps one page on each side composed off-screen, so a
    // neighbouring tab is already laid out when swiped to.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.nestedScroll(rememberNestedScrollConnection(listState)),
        beyondViewportPageCount = 1
    ) { page ->
        when (items[page]) {
            ShopTabItem.AllItems -> {
                shopAdListTabContent()
            }

            ShopTabItem.Contact -> {
                shopContactTabContent()
            }

            ShopTabItem.Ratings -> {
                shopRatingsTabContent()
            }

            ShopTabItem.AboutUs -> {
                // A null aboutUs composes nothing and leaves a blank page, but the view model
                // lists AboutUs only when aboutUs is non-null.
                shopModel.aboutUs?.let {
                    AboutUsTabContent(aboutUsModel = it)
                }
            }
        }
    }
}

/**
 * Hands upward scroll deltas to the list state first and reports the consumed part,
 * downward scrolls are left to the pager.
 */
@Composable
private fun rememberNestedScrollConnection(listState: LazyListState) =
    remember {
        // The call to remember has no keys, so this connection is built once and keeps the first
        // listState it was given.
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                if (available.y > 0) return Offset.Zero
                // For example, with available.y = -30 the list receives +30. If it consumes only
                // 20 because it reached its end, this returns (0, -20) and leaves -10 for the page
                // content.
                return Offset(0f, -listState.dispatchRawDelta(-available.y))
            }
        }
    }
