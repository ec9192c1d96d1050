/*
 * Shows a user's paged ads in a pull-to-refresh staggered grid, with a header giving a count, one
 * card per loaded ad, and either a loader or an error block depending on paging state. The paging
 * state of ads picks what the grid renders, and both pulling down and the error's retry call
 * ads.refresh(). A caller-supplied SharedFlow of ad ids scrolls the shared listState to that ad
 * unless it is already on screen.
 */
package com.norravia.listing.userads.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.drawable.StringIds
import app.ui.OlxError
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.listing.rememberGridAdColumns
import com.norravia.listing.ui.AdGridCardForAd
import com.norravia.ui.view.OlxErrorGeneric
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import paging2.isAppendEndWithItems
import paging2.isAppendError
import app.myads.paging.ListAppendLoader
import paging2.isAppendLoading
import paging2.isAppendingWithItems
import paging2.isRefreshingWithItems
import java.util.Locale

/**
 * headerCount is only the number shown in the header text and does not have to equal
 * ads.itemCount. selectedIds and btrResults are looked up by Ad.id, so an ad missing from
 * btrResults gets a null BtrResult.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun UserAdsList(
    modifier: Modifier = Modifier,
    listState: LazyStaggeredGridState = rememberLazyStaggeredGridState(),
    headerCount: Int = 0,
    ads: LazyPagingItems<Ad>,
    selectedIds: Set<String> = emptySet(),
    isRefreshing: Boolean,
    onFavoriteClick: (Ad) -> Unit = {},
    onItemClick: (Ad) -> Unit = {},
    scrollToAdEvent: SharedFlow<String?>? = null,
    isEmpty: Boolean = false,
    btrResults: Map<String, BtrResult?>,
    hasMore: Boolean = true,
    onBtrClick: (Ad, BtrResult?) -> Unit
) {
    // The refreshing flag follows a refresh over items already shown.
    val pullRefreshState =
        rememberPullRefreshState(
            ads.isRefreshingWithItems,
            { ads.refresh() }
        )

    // Pull-to-refresh is only accepted while hasMore is true; the indicator is still drawn when
    // that is false.
    Box(
        modifier.pullRefresh(pullRefreshState, enabled = hasMore)
    ) {
        // Each card pads itself by 16.dp on both sides, and the -16.dp column spacing cancels one
        // of those paddings, so adjacent cards end up 16 + 16 - 16 = 16.dp apart.
        LazyVerticalStaggeredGrid(
            columns = rememberGridAdColumns(),
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 16.dp),

            verticalItemSpacing = 16.dp,
            horizontalArrangement = Arrangement.spacedBy(-16.dp),
        ) {
            // Only the first branch that matches renders, so while an append is loading or has
            // failed without items, the grid shows just the loader or the error and no header or
            // ads.
            when {
                ads.isAppendEndWithItems ||
                ads.isAppendingWithItems -> {
                    // The header is always grid item 0 in this branch, which is why the scroll
                    // handler below adds one to a snapshot index.
                    item(
                        span = StaggeredGridItemSpan.FullLine
                    ) {
                        Text(
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            text = pluralStringResource(
                                StringIds.x_ads_for_you,
                                headerCount,
                                headerCount
                            ).uppercase(Locale.ROOT),
                            style = TypographyStyles.style(OlxTypography.current)
                        )
                    }
                    // A null entry is a paging placeholder that hasn't loaded yet and renders
                    // nothing until it arrives.
                    items(ads.itemCount) { i ->
                        val item  = ads[i]
                        if (item == null)
                            return@items

                        AdGridCardForAd(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            item = item,
                            selected = item.id in selectedIds,
                            isSelectionModeOn = isRefreshing,
                            onItemClick = onItemClick,
                            onFavoriteClick = onFavoriteClick,
                            isEmpty = isEmpty,
                            btrResult = btrResults[item.id],
                            onBtrClick = onBtrClick
                        )
                    }
                }

                // This loader item uses the default single-column span, unlike the full-width
                // header and error.
                ads.isAppendLoading ->
                    item {
                        ListAppendLoader()
                    }

                ads.isAppendError ->
                    item(
                        span = StaggeredGridItemSpan.FullLine
                    ) {
                        // Retrying reloads the whole list through refresh() rather than repeating
                        // only the failed append.
                        OlxError(
                            error = OlxErrorGeneric {
                                ads.refresh()
                            }
                        )
                    }
            }
        }
        PullRefreshIndicator(
            refreshing = ads.isRefreshingWithItems,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
        )
    }

    // The flow is read once here, so a null flow means scroll events are never handled.
    if (scrollToAdEvent != null) {
        // Keyed on Unit, the collector starts once and keeps the first flow it captured, even if a
        // different scrollToAdEvent is passed later.
        LaunchedEffect(Unit) {
            // collectLatest drops a scroll still in progress when a newer id arrives.
            scrollToAdEvent.collectLatest { id ->
                val idx = ads.itemSnapshotList.items.indexOfFirst {
                    it.id == id
                }

                // Maps the ad's position in the loaded snapshot to a grid index by adding one, so
                // the ad at snapshot index 0 scrolls to grid item 1. An id that isn't loaded,
                // including null, gives -1 and no scroll.
                val itemIdx = if (idx == -1) null else idx + 1
                // These are grid indices, header included, which matches the shifted itemIdx.
                val indices = listState.layoutInfo.visibleItemsInfo.map {
                    it.index
                }

                // An ad that is already visible, even partly, is left in place so the list does
                // not jump.
                if (itemIdx != null && !indices.contains(itemIdx))
                    listState.scrollToItem(itemIdx)
            }
        }
    }
}
