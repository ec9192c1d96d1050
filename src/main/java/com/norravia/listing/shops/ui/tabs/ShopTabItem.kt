package com.norravia.listing.shops.ui.tabs

import com.fixeads.olxportugal.R

/**
 * The shop page's tabs, in the order they are shown (written from ShopTabsViewModel, ShopTabsSection,
 * ShopHorizontalPager and ShopViewModel). The code names no tracking event for a tab: none is sent.
 */
enum class ShopTabItem(
    val titleRes: Int,
    val testTag: String,
    val isCallButtonVisible: Boolean,
    val trackingEvent: String? = null,
) {
    AllItems(R.string.all_ads, "shop_tab_all_items", true),
    Ratings(R.string.shop_tab_ratings, "shop_tab_ratings", false),
    Contact(R.string.contact, "shop_tab_contact", true),
    AboutUs(R.string.shop_tab_about_us, "shop_tab_about_us", false),
}
