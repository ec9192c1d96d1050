/*
 * Renders a shop's paged list of ads and section headers by giving ViewTypeAdListContent the
 * content for each item, a lookup from ad id to position, and a span rule. Ad items become cards
 * built by getAdCardByViewType from the view type, the selection state and the BTR results, while
 * headers render as SimpleTileText. Header, footer and empty content pass straight through, and
 * loading content is left empty.
 */
package com.norravia.listing.shops.ui.tabs.adlist

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.paging.compose.LazyPagingItems
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.ad.quanoto.ui.breakdown.showBTRBottomSheet
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.ListItemType
import com.norravia.listing.ViewTypeAdListContent
import com.norravia.listing.getAdCardByViewType
import com.norravia.listing.shops.ui.component.SimpleTileText
import kotlinx.coroutines.flow.Flow

@Composable
fun ShopViewTypeAdList(
    modifier: Modifier = Modifier,
    viewType: ListItemType,
    ads: LazyPagingItems<AdListItem>,
    selectedAdIds: Set<String> = emptySet(),
    isSelectionEnabled: Boolean,
    onAdClick: (Ad) -> Unit,
    onAdSelected: (Ad) -> Unit = {},
    showBtr: Boolean = false,
    btrResults: Map<String, BtrResult?>,
    headerItem: Flow<*>? = null,
    footerItem: Flow<*>? = null,
    emptyContent: (@Composable () -> Unit)? = null,
) {
    // Context is read during composition so the BTR click handler can be a bound reference to
    // showBTRBottomSheet on it.
    val context = LocalContext.current
    ViewTypeAdListContent(
        modifier = modifier,
        viewType = viewType,
        ads = ads,
        emptyContent = emptyContent,
        headerItem = headerItem,
        footerItem = footerItem,
        itemContent = { item ->
            when (item) {
                is AdListItem.AdItem -> {
                    // getAdCardByViewType returns a card renderer that is called at once with the
                    // ad, and isGrid is true only for ListItemType.Grid. BTR results reach the
                    // card only when showBtr is set, and null entries are dropped, so {a: r, b:
                    // null} becomes {a: r}. This filtering runs again each time an ad item is
                    // composed.
                    getAdCardByViewType(
                        observedAdIds = selectedAdIds,
                        viewType = viewType,
                        isGrid = viewType == ListItemType.Grid,
                        isSelectionEnabled = isSelectionEnabled,
                        onAdClick = onAdClick,
                        onFavoriteClick = onAdSelected,
                        btrResults = if (showBtr) btrResults.mapNotNull { (id, btr) -> btr?.let { id to it } }.toMap() else emptyMap(),
                        country = Country.None,
                        onBtrClick = context::showBTRBottomSheet,
                    )(item.ad)
                }

                is AdListItem.SectionHeaderItem -> SimpleTileText(item)
            }
        },
        // Position of the ad in the loaded snapshot, or -1 when it is not there
        indexOfAd = indexOfAd@{ adId ->
            var index = 0
            // Only the items already loaded in the snapshot are searched; the lookup does not
            // trigger any page load.
            for (item in ads.itemSnapshotList.items) {
                // The index counts headers as well as ads, so in [header, ad x, ad y] the id y
                // gives 2. If an id appears twice, the first match wins.
                if (item is AdListItem.AdItem && item.ad.id == adId) return@indexOfAd index
                index++
            }
            -1
        },
        // Section headers take the whole row, ads a single lane
        spanFor = { item ->
            when (item) {
                is AdListItem.AdItem -> StaggeredGridItemSpan.SingleLane
                is AdListItem.SectionHeaderItem -> StaggeredGridItemSpan.FullLine
            }
        },
        loadingContent = {},
    )
}
