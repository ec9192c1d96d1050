package app.rating;

/* The rating screens' resources (com.fixeads.olxportugal.R) under the R this package names. */
public final class R {
    private R() {
    }

    public static final class layout {
        public static int fragment_badge_achieved = com.fixeads.olxportugal.R.layout.fragment_badge_achieved;
    }

    public static final class id {
        public static int rootView = com.fixeads.olxportugal.R.id.rootView;
        public static int action_cancel = com.fixeads.olxportugal.R.id.action_cancel;
    }

    public static final class menu {
        public static int menu_feedback = com.fixeads.olxportugal.R.menu.menu_feedback;
        public static int menu_seller_feedback_debug = com.fixeads.olxportugal.R.menu.menu_seller_feedback_debug;
    }

    public static final class string {
        public static int srt_badge_help_url = com.fixeads.olxportugal.R.string.srt_badge_help_url;
    }
}
