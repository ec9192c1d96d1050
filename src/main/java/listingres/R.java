package listingres;

/* The listing's strings (com.fixeads.olxportugal.R.string) under the name these files use. */
public final class R {
    public static final class string {
        public static int category = com.fixeads.olxportugal.R.string.category;
        public static int no_result_tile_last_resort = com.fixeads.olxportugal.R.string.no_result_tile_last_resort;
        public static int no_result_tile_message = com.fixeads.olxportugal.R.string.no_result_tile_message;
        public static int no_result_tile_message_category = com.fixeads.olxportugal.R.string.no_result_tile_message_category;
        public static int no_result_tile_message_city = com.fixeads.olxportugal.R.string.no_result_tile_message_city;
        public static int no_result_tile_message_distance = com.fixeads.olxportugal.R.string.no_result_tile_message_distance;
        public static int no_result_tile_message_district = com.fixeads.olxportugal.R.string.no_result_tile_message_district;
        public static int no_result_tile_message_location = com.fixeads.olxportugal.R.string.no_result_tile_message_location;
        public static int no_result_tile_message_other_categories = com.fixeads.olxportugal.R.string.no_result_tile_message_other_categories;
        public static int no_result_tile_message_pay_and_ship = com.fixeads.olxportugal.R.string.no_result_tile_message_pay_and_ship;
        public static int no_result_tile_message_region = com.fixeads.olxportugal.R.string.no_result_tile_message_region;
        public static int no_result_tile_message_search2vec = com.fixeads.olxportugal.R.string.no_result_tile_message_search2vec;
        public static int no_result_tile_message_soft_parameters = com.fixeads.olxportugal.R.string.no_result_tile_message_soft_parameters;
        public static int no_result_tile_message_spell_checker = com.fixeads.olxportugal.R.string.no_result_tile_message_spell_checker;
        public static int no_result_tile_title = com.fixeads.olxportugal.R.string.no_result_tile_title;
        public static int no_result_tile_title_category = com.fixeads.olxportugal.R.string.no_result_tile_title_category;
        public static int no_result_tile_title_category_with_keyword = com.fixeads.olxportugal.R.string.no_result_tile_title_category_with_keyword;
        public static int no_result_tile_title_city = com.fixeads.olxportugal.R.string.no_result_tile_title_city;
        public static int no_result_tile_title_city_with_keyword = com.fixeads.olxportugal.R.string.no_result_tile_title_city_with_keyword;
        public static int no_result_tile_title_distance = com.fixeads.olxportugal.R.string.no_result_tile_title_distance;
        public static int no_result_tile_title_distance_with_keyword = com.fixeads.olxportugal.R.string.no_result_tile_title_distance_with_keyword;
        public static int no_result_tile_title_district = com.fixeads.olxportugal.R.string.no_result_tile_title_district;
        public static int no_result_tile_title_district_with_keyword = com.fixeads.olxportugal.R.string.no_result_tile_title_district_with_keyword;
        public static int no_result_tile_title_location = com.fixeads.olxportugal.R.string.no_result_tile_title_location;
        public static int no_result_tile_title_location_with_keyword = com.fixeads.olxportugal.R.string.no_result_tile_title_location_with_keyword;
        public static int no_result_tile_title_pay_and_ship = com.fixeads.olxportugal.R.string.no_result_tile_title_pay_and_ship;
        public static int no_result_tile_title_region = com.fixeads.olxportugal.R.string.no_result_tile_title_region;
        public static int no_result_tile_title_region_with_keyword = com.fixeads.olxportugal.R.string.no_result_tile_title_region_with_keyword;
        public static int no_result_tile_title_search2vec = com.fixeads.olxportugal.R.string.no_result_tile_title_search2vec;
        public static int no_result_tile_title_search2vec_with_keyword = com.fixeads.olxportugal.R.string.no_result_tile_title_search2vec_with_keyword;
        public static int no_result_tile_title_selected_filters = com.fixeads.olxportugal.R.string.no_result_tile_title_selected_filters;
        public static int no_result_tile_title_selected_filters_with_keyword = com.fixeads.olxportugal.R.string.no_result_tile_title_selected_filters_with_keyword;
        public static int no_result_tile_title_spell_checker = com.fixeads.olxportugal.R.string.no_result_tile_title_spell_checker;
        public static int previous_filters_applied = com.fixeads.olxportugal.R.string.previous_filters_applied;
        public static int revert = com.fixeads.olxportugal.R.string.revert;
    }
}
