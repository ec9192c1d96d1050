package pl.norravia.cee;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class layout {
        public static int fragment_delivery_transaction_summary = com.fixeads.olxportugal.R.layout.fragment_delivery_transaction_summary;
        public static int olx_searchresult_fragment = com.fixeads.olxportugal.R.layout.olx_searchresult_fragment;
        public static int fragment_map_location_search = com.fixeads.olxportugal.R.layout.fragment_map_location_search;
    }

    public static final class id {
        public static int mainContainer = com.fixeads.olxportugal.R.id.mainContainer;
        public static int contentEmpty = com.fixeads.olxportugal.R.id.contentEmpty;
        public static int loadIndicator = com.fixeads.olxportugal.R.id.loadIndicator;
        public static int screen_dimmer_searchresult_fragment = com.fixeads.olxportugal.R.id.screen_dimmer_searchresult_fragment;
        public static int button_with_icon = com.fixeads.olxportugal.R.id.button_with_icon;
        public static int emptyListingResultFragment = com.fixeads.olxportugal.R.id.emptyListingResultFragment;
        public static int mainList = com.fixeads.olxportugal.R.id.mainList;
        public static int searchBar = com.fixeads.olxportugal.R.id.searchBar;
        public static int swipeRefreshLayout = com.fixeads.olxportugal.R.id.swipeRefreshLayout;
        public static int searchIndexContainer = com.fixeads.olxportugal.R.id.searchIndexContainer;
        public static int favoriteButton = com.fixeads.olxportugal.R.id.favoriteButton;
        public static int home = com.fixeads.olxportugal.R.id.home;
    }

    public static final class string {
        public static int search_added_to_observed = com.fixeads.olxportugal.R.string.search_added_to_observed;
        public static int search_removed_form_observed = com.fixeads.olxportugal.R.string.search_removed_form_observed;
        public static int connection_error = com.fixeads.olxportugal.R.string.connection_error;
        public static int error_default = com.fixeads.olxportugal.R.string.error_default;
        public static int retry = com.fixeads.olxportugal.R.string.retry;
    }
}
