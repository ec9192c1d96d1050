package com.norravia.listing;

/* The listing's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class layout {
        public static int olx_feed_the_dog_ad = com.fixeads.olxportugal.R.layout.olx_feed_the_dog_ad;
        public static int extended_search_result_tile = com.fixeads.olxportugal.R.layout.extended_search_result_tile;
    }

    public static final class plurals {
        public static int x_ads_for_you = com.fixeads.olxportugal.R.plurals.x_ads_for_you;
    }

    public static final class string {
        public static int listing_header_noresults_category = com.fixeads.olxportugal.R.string.listing_header_noresults_category;
        public static int listing_header_noresults_distance = com.fixeads.olxportugal.R.string.listing_header_noresults_distance;
        public static int listing_header_noresults_s2v = com.fixeads.olxportugal.R.string.listing_header_noresults_s2v;
        public static int listing_header_noresults_pay_and_ship = com.fixeads.olxportugal.R.string.listing_header_noresults_pay_and_ship;
        public static int listing_header_noresults_spellchecker = com.fixeads.olxportugal.R.string.listing_header_noresults_spellchecker;
        public static int listing_header_noresults_last_resort = com.fixeads.olxportugal.R.string.listing_header_noresults_last_resort;
    }
}
