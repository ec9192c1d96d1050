package com.norravia.homefeed.domain.tracking

/** The home feed's carousels; [title] is the event sent when one is first seen. */
enum class HomeCarousel(val title: String) {
    LAST_SEARCH("last_search_carousel"),
    OBSERVED("observed_ads_carousel"),
    DAILY_DEALS("daily_deals_carousel"),
    LAST_SEEN("last_seen_carousel"),
}
