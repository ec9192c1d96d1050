package com.norravia.myads

import androidx.fragment.app.Fragment

/**
 * The my-ads widgets other screens host (written from its callers, the ad page and the job ad page): the owner's
 * actions bar for the user's own ad, started with the deep link's action if one came.
 */
interface MyAdsWidgetsProvider {
    fun fragmentFor(deepLinkAction: String?): Fragment
}
