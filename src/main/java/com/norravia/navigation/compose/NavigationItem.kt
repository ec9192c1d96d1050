package com.norravia.navigation.compose

import com.fixeads.olxportugal.R

/**
 * The bottom bar's items, in the order they are shown. [id] is the navigation graph of the tab;
 * PostAd has no tab of its own and opens the posting screen instead.
 */
enum class NavigationItem(
    val id: Int,
    val titleRes: Int,
    val icon: Int,
    val selectedIcon: Int,
    val pressedIcon: Int,
) {
    Home(R.id.home, R.string.navigation_home, R.drawable.ic_nav_home, R.drawable.ic_nav_home_selected, R.drawable.ic_nav_home),
    Favorites(R.id.favorite, R.string.navigation_favorites, R.drawable.ic_nav_favorites, R.drawable.ic_nav_favorites_selected, R.drawable.ic_nav_favorites),
    PostAd(R.id.post_ad, R.string.navigation_post_ad, R.drawable.ic_nav_post_ad, R.drawable.ic_nav_post_ad_selected, R.drawable.ic_nav_post_ad),
    Messages(R.id.chat, R.string.navigation_messages, R.drawable.ic_nav_messages, R.drawable.ic_nav_messages_selected, R.drawable.ic_nav_messages),
    BrateVo(R.id.my_olx, R.string.navigation_account, R.drawable.ic_nav_account, R.drawable.ic_nav_account_selected, R.drawable.ic_nav_account);

    /** The destination that the tab's content registers as current: the tab's graph. */
    val destinationId: Int
        get() = id
}
