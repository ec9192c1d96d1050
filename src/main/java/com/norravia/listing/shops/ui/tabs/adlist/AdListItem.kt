package com.norravia.listing.shops.ui.tabs.adlist

import com.norravia.common.data.openapi.Ad

/**
 * A row of the shop's ad list: an ad, or a section heading (recommended / all ads). Written from
 * ShopAdsPagingSource, AdListItemMapper, ShopViewTypeAdList and SimpleTileText.
 */
sealed class AdListItem {
    data class AdItem(val ad: Ad) : AdListItem()
    data class SectionHeaderItem(val titleRes: Int) : AdListItem()
}
