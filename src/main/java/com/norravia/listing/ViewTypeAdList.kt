/*
 * Renders a paged list of ads either as a staggered grid or as a single column. The first overload
 * builds the per-ad tile renderer with getAdCardByViewType and an ad-id-to-position lookup, then
 * hands both to the second overload, which picks the layout only from whether viewType is Grid.
 * Both layout builders emit the same item order: an optional header at position 0, one slot per
 * paging item, then an empty-screen item when there are no items. Each layout remembers one scroll
 * state and shares it with its scroll-to-top, scroll-to-selected-ad and impression effects, so all
 * of them act on the list that is on screen.
 */
package com.norravia.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import tiles.AdCompactTileContent
import tiles.AdGalleryTileContent
import tiles.AdGridTile

/**
 * Ad list that renders every ad with the tile matching [viewType].
 *
 * Uses a staggered grid for [ListItemType.Grid] and a column for every other view type.
 */
@Composable
fun ViewTypeAdList(
        modifier: Modifier = Modifier,
        viewType: ListItemType,
        ads: LazyPagingItems<Ad>,
        observedAdIds: Set<String> = emptySet(),
        isGrid: Boolean,
        country: Country,
        onAdClick: (Ad) -> Unit,
        onFavoriteClick: (Ad) -> Unit = {},
        onListerClick: (Ad, String) -> Unit,
        isSelectionEnabled: Boolean = false,
        btrResults: Map<String, BtrResult>,
        scrollToTop: Flow<Unit>? = null,
        selectionFlow: Flow<String>? = null,
        onImpression: ((Int) -> Unit)? = null,
        header: (@Composable () -> Unit)? = null,
        onBtrClick: (Ad, BtrResult) -> Unit,
) {
    // Rebuilt on every recomposition of this function, so the returned lambda always captures the
    // current observedAdIds, btrResults, flags and callbacks.
    val itemContent =
            getAdCardByViewType(
                    observedAdIds = observedAdIds,
                    viewType = viewType,
                    isGrid = isGrid,
                    onAdClick = onAdClick,
                    onFavoriteClick = onFavoriteClick,
                    onListerClick = onListerClick,
                    isSelectionEnabled = isSelectionEnabled,
                    btrResults = btrResults,
                    country = country,
                    onBtrClick = onBtrClick
            )

    // getSpan and emptyScreen keep their defaults here: every ad takes a single lane and nothing
    // is shown for an empty list. In the index lookup, with a header an ad at snapshot index 2
    // maps to 3, while a missing ad stays -1 because the shift applies only to found indexes.
    ViewTypeAdList(
            modifier = modifier,
            viewType = viewType,
            ads = ads,
            scrollToTop = scrollToTop,
            selectionFlow = selectionFlow,
            onImpression = onImpression,
            header = header,
            itemContent = itemContent,
            // Position of the ad with the given id among the list's items, header and placeholders
            // included, -1 if it is not loaded
            getIndexOfAd = { adId ->
                ads.itemSnapshotList.indexOfFirst { it?.id == adId }.let { index ->
                    if (index >= 0 && header != null) index + 1 else index
                }
            }
    )
}

/**
 * Lower-level entry that takes a ready-made item renderer and index provider. getSpan only affects
 * the grid path and is ignored for the column.
 */
@Composable
fun ViewTypeAdList(
        modifier: Modifier = Modifier,
        viewType: ListItemType,
        ads: LazyPagingItems<Ad>,
        scrollToTop: Flow<Unit>? = null,
        selectionFlow: Flow<String>? = null,
        onImpression: ((Int) -> Unit)? = null,
        header: (@Composable () -> Unit)? = null,
        itemContent: @Composable (Ad) -> Unit,
        getIndexOfAd: (String) -> Int,
        getSpan: (Ad) -> StaggeredGridItemSpan = { StaggeredGridItemSpan.SingleLane },
        emptyScreen: (@Composable () -> Unit)? = null,
) {
    // Only Grid selects the staggered grid; Gallery and every other view type fall through to the
    // column. The isGrid flag of the first overload reaches only the tiles and plays no part in
    // this choice.
    if (viewType == ListItemType.Grid) {
        StaggeredAdList(
                modifier = modifier,
                items = ads,
                scrollToTop = scrollToTop,
                selectionFlow = selectionFlow,
                onImpression = onImpression,
                itemContent = itemContent,
                header = header,
                getIndexOfAd = getIndexOfAd,
                getSpan = getSpan,
                emptyScreen = emptyScreen
        )
    } else {
        // No span argument, since a column has a single lane.
        LinearAdList(
                modifier = modifier,
                items = ads,
                scrollToTop = scrollToTop,
                selectionFlow = selectionFlow,
                onImpression = onImpression,
                itemContent = itemContent,
                header = header,
                getIndexOfAd = getIndexOfAd,
                emptyScreen = emptyScreen
        )
    }
}

/** Builds the tile content for a single ad according to [viewType]. */
fun getAdCardByViewType(
        observedAdIds: Set<String>,
        viewType: ListItemType,
        isGrid: Boolean,
        onAdClick: (Ad) -> Unit,
        onFavoriteClick: (Ad) -> Unit,
        onListerClick: (Ad, String) -> Unit = { _, _ -> },
        isSelectionEnabled: Boolean,
        btrResults: Map<String, BtrResult>,
        country: Country,
        onBtrClick: (Ad, BtrResult) -> Unit,
): @Composable (Ad) -> Unit {
    // Nothing is composed here; the lambda only runs when a list calls it for a loaded ad.
    // isAdVisible is true only when the ad's id is in observedAdIds.
    val content =
            @Composable { ad: Ad ->
                val isAdVisible = observedAdIds.contains(ad.id)
                // Grid maps to AdGridTile, Gallery to the gallery tile, and every other view type
                // to the compact tile.
                when (viewType) {
                    // This is the only branch that wraps onListerClick rather than passing it
                    // straight through.
                    ListItemType.Grid ->
                            AdGridTile(
                                    ad = ad,
                                    isObservingAd = isAdVisible,
                                    isGrid = isGrid,
                                    isSelectionEnabled = isSelectionEnabled,
                                    btrResult = btrResults[ad.id],
                                    country = country,
                                    onClick = onAdClick,
                                    onFavoriteClick = onFavoriteClick,
                                    // The lister click always reports the ad of this tile
                                    onListerClick = { _, touchPoint -> onListerClick(ad, touchPoint) },
                                    onBtrClick = onBtrClick
                            )
                    // Gallery and the fallback branch receive identical arguments and differ only
                    // in the tile. btrResults[ad.id] is null for ads without a result.
                    ListItemType.Gallery ->
                            AdGalleryTileContent(
                                    ad = ad,
                                    isGrid = isGrid,
                                    btrResult = btrResults[ad.id],
                                    country = country,
                                    isObservingAd = isAdVisible,
                                    isSelectionEnabled = isSelectionEnabled,
                                    onClick = onAdClick,
                                    onFavoriteClick = onFavoriteClick,
                                    onListerClick = onListerClick,
                                    onBtrClick = onBtrClick
                            )
                    else ->
                            AdCompactTileContent(
                                    ad = ad,
                                    isGrid = isGrid,
                                    btrResult = btrResults[ad.id],
                                    country = country,
                                    isObservingAd = isAdVisible,
                                    isSelectionEnabled = isSelectionEnabled,
                                    onClick = onAdClick,
                                    onFavoriteClick = onFavoriteClick,
                                    onListerClick = onListerClick,
                                    onBtrClick = onBtrClick
                            )
                }
            }
    // The caller owns the lambda and decides where each ad is composed.
    return content
}

/** Linear ad list used for every view type except Grid. */
@Composable
private fun LinearAdList(
        modifier: Modifier,
        items: LazyPagingItems<Ad>,
        scrollToTop: Flow<Unit>?,
        selectionFlow: Flow<String>? = null,
        onImpression: ((Int) -> Unit)?,
        itemContent: @Composable (Ad) -> Unit,
        header: (@Composable () -> Unit)?,
        getIndexOfAd: (String) -> Int,
        emptyScreen: (@Composable () -> Unit)?
) {
    // One state serves the column, the scroll-to-top effect, selection scrolling and impression
    // tracking.
    val lazyListState = rememberLazyListState()

    // 16dp padding around the content and 16dp gaps between consecutive items.
    LazyColumn(
            modifier = modifier,
            state = lazyListState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The header sits at position 0, which is why the default index lookup adds one when a
        // header is present.
        if (header != null) {
            // A fixed key keeps the header's identity stable while paged items change.
            item(key = "header") { header() }
        }
        // Reading items[index] lets paging see which positions are accessed. A slot whose ad is
        // not loaded yet stays in the list but renders nothing.
        items(count = items.itemCount) { index -> items[index]?.let { itemContent(it) } }

        // Shown only when the pager reports zero items, and placed after the header if there is
        // one.
        if (emptyScreen != null && items.itemCount == 0) {
            item(key = "empty screen") { emptyScreen() }
        }
    }

    // Scroll back to the first item on every emission
    if (scrollToTop != null) {
        // Keyed on Unit, so collection starts once when this branch enters composition.
        // collectLatest abandons a scroll still running when a newer emission arrives, and
        // position 0 is the header when present.
        LaunchedEffect(Unit) { scrollToTop.collectLatest { lazyListState.scrollToItem(0) } }
    }

    if (selectionFlow != null) {
        // Ads emitted on selectionFlow are turned into positions through getIndexOfAd. With the
        // default provider that is a position among the list's items, header included.
        ScrollToAdLazyList(
                lazyListState = lazyListState,
                flow = selectionFlow,
                itemIndexProvider = getIndexOfAd
        )
    }

    // Send impressions for visible items
    if (onImpression != null) {
        // Reads visible positions from the shared state, and those positions include the header
        // slot.
        LazyListScrollImpression(
                scrollState = lazyListState,
                onImpression = onImpression
        )
    }
}

/** Staggered grid ad list (Grid view type). */
@Composable
private fun StaggeredAdList(
        modifier: Modifier,
        items: LazyPagingItems<Ad>,
        scrollToTop: Flow<Unit>?,
        selectionFlow: Flow<String>? = null,
        onImpression: ((Int) -> Unit)?,
        itemContent: @Composable (Ad) -> Unit,
        header: (@Composable () -> Unit)?,
        getIndexOfAd: (String) -> Int,
        getSpan: (Ad) -> StaggeredGridItemSpan = { StaggeredGridItemSpan.SingleLane },
        emptyScreen: (@Composable () -> Unit)?
) {
    // Shared by the grid, the scroll-to-top effect, selection scrolling and impression tracking,
    // just like the column's state.
    val lazyGridState = rememberLazyStaggeredGridState()

    // Lane layout comes from rememberGridAdColumns. The header and the empty screen ignore it by
    // spanning every lane.
    val spans = rememberGridAdColumns()

    // 16dp between rows, 12dp between lanes, and 16dp padding around the content.
    LazyVerticalStaggeredGrid(
            columns = spans,
            modifier = modifier,
            state = lazyGridState,
            contentPadding = PaddingValues(16.dp),
            verticalItemSpacing = 16.dp,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (header != null) {
            // FullLine stretches the header across all lanes so it alone occupies position 0.
            item(key = "header", span = StaggeredGridItemSpan.FullLine) { header() }
        }

        // getSpan is consulted only for loaded ads. With the default, every ad takes one lane.
        items(
                count = items.itemCount,
                // Items that are not loaded yet take a single lane
                span = { index -> items[index]?.let { getSpan(it) } ?: StaggeredGridItemSpan.SingleLane }
        ) { index -> items[index]?.let { itemContent(it) } }

        if (emptyScreen != null && items.itemCount == 0) {
            // Spans all lanes and appears only when the pager reports zero items.
            item(key = "empty screen", span = StaggeredGridItemSpan.FullLine) { emptyScreen() }
        }
    }

    // Scroll back to the first item on every emission
    if (scrollToTop != null) {
        // Works the same way as in the column: started once, and a newer emission cancels a scroll
        // still in progress.
        LaunchedEffect(Unit) { scrollToTop.collectLatest { lazyGridState.scrollToItem(0) } }
    }

    if (selectionFlow != null) {
        // Turns ids from selectionFlow into grid positions with the same provider as the column,
        // so the header counts as position 0.
        ScrollToAdStaggeredGrid(
                lazyGridState = lazyGridState,
                flow = selectionFlow,
                itemIndexProvider = getIndexOfAd
        )
    }

    // Send impressions for visible items
    if (onImpression != null) {
        // Uses the grid's shared state to report impressions for visible positions, header slot
        // included.
        LazyStaggeredGridScrollImpression(
                scrollState = lazyGridState,
                onImpression = onImpression
        )
    }
}
