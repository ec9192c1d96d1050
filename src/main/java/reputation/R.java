package reputation;

/* Resource ids of the seller reputation (received ratings), as the app's R names them. */
public final class R {
    public static final class string {
        public static int rm_score_filter_by = com.fixeads.olxportugal.R.string.rm_score_filter_by;
        public static int rm_score_filter_by_deleted = com.fixeads.olxportugal.R.string.rm_score_filter_by_deleted;
        public static int rm_score_user_old_score_level = com.fixeads.olxportugal.R.string.rm_score_user_old_score_level;
        public static int rm_show_less = com.fixeads.olxportugal.R.string.rm_show_less;
        public static int rm_show_more = com.fixeads.olxportugal.R.string.rm_show_more;
        public static int rm_score_no_ratings = com.fixeads.olxportugal.R.string.rm_score_no_ratings;
        public static int rm_score_learn_more = com.fixeads.olxportugal.R.string.rm_score_learn_more;
        public static int rm_rating_level_none = com.fixeads.olxportugal.R.string.rm_rating_level_none;
        public static int rm_rating_level_poor = com.fixeads.olxportugal.R.string.rm_rating_level_poor;
        public static int rm_rating_level_fair = com.fixeads.olxportugal.R.string.rm_rating_level_fair;
        public static int rm_rating_level_good = com.fixeads.olxportugal.R.string.rm_rating_level_good;
        public static int rm_rating_level_very_good = com.fixeads.olxportugal.R.string.rm_rating_level_very_good;
        public static int rm_rating_level_excellent = com.fixeads.olxportugal.R.string.rm_rating_level_excellent;
    }
    public static final class plurals {
        public static int rm_score_filter_by_stars = com.fixeads.olxportugal.R.plurals.rm_score_filter_by_stars;
        public static int rm_score_ratings_count = com.fixeads.olxportugal.R.plurals.rm_score_ratings_count;
    }
    public static final class drawable {
        public static int olx_ic_basic_more = com.fixeads.olxportugal.R.drawable.olx_ic_basic_more;
    }
}
