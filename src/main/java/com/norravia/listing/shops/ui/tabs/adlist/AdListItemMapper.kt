/*
 * Converts between ads and list items: each ad becomes an AdItem, and the reverse drops section
 * headers while keeping ad order.
 */
package com.norravia.listing.shops.ui.tabs.adlist

import com.norravia.common.data.openapi.Ad

internal fun List<Ad>.toAdItems(): List<AdListItem> = map(AdListItem::AdItem)

internal fun List<AdListItem>.toAds(): List<Ad> =
    mapNotNull { item ->
        when (item) {
            is AdListItem.AdItem -> item.ad
            is AdListItem.SectionHeaderItem -> null
        }
    }
