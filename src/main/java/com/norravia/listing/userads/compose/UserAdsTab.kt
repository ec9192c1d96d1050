package com.norravia.listing.userads.compose

/**
 * The tabs of a user's ads screen, in pager order: the user's ads, then the ratings.
 * Written from its callers (UserAdsActivity, UserAdsScreen, PagerPageContent).
 */
enum class UserAdsTab {
    ADS,
    RATINGS;

    /** The tab's pager page. */
    val index: Int get() = ordinal

    companion object {
        /** The tab shown at the given pager page. */
        fun fromIndex(index: Int): UserAdsTab = entries[index]
    }
}
