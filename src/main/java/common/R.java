package common;

/* The feedback form's resources (com.fixeads.olxportugal.R) under the R its fragments name. */
public final class R {
    private R() {
    }

    public static final class string {
        public static int srt_feedback_exit_title = com.fixeads.olxportugal.R.string.srt_feedback_exit_title;
        public static int srt_feedback_exit_message = com.fixeads.olxportugal.R.string.srt_feedback_exit_message;
        public static int srt_feedback_exit_yes = com.fixeads.olxportugal.R.string.srt_feedback_exit_yes;
        public static int srt_feedback_exit_no = com.fixeads.olxportugal.R.string.srt_feedback_exit_no;
        public static int srt_feedback_text_char_limit = com.fixeads.olxportugal.R.string.srt_feedback_text_char_limit;
        public static int srt_feedback_great_text_title = com.fixeads.olxportugal.R.string.srt_feedback_great_text_title;
        public static int srt_feedback_good_text_title = com.fixeads.olxportugal.R.string.srt_feedback_good_text_title;
        public static int srt_feedback_bad_text_title = com.fixeads.olxportugal.R.string.srt_feedback_bad_text_title;
        public static int srt_feedback_bad_text_desc = com.fixeads.olxportugal.R.string.srt_feedback_bad_text_desc;
        public static int srt_feedback_bad_text_hint = com.fixeads.olxportugal.R.string.srt_feedback_bad_text_hint;
        public static int srt_feedback_welcome_ad_desc = com.fixeads.olxportugal.R.string.srt_feedback_welcome_ad_desc;
        public static int srt_feedback_welcome_desc = com.fixeads.olxportugal.R.string.srt_feedback_welcome_desc;
        public static int srt_feedback_welcome_title = com.fixeads.olxportugal.R.string.srt_feedback_welcome_title;
    }

    public static final class drawable {
        public static int olx_edittext_white = com.fixeads.olxportugal.R.drawable.olx_edittext_white;
    }

    public static final class dimen {
        public static int olx_grid_4 = com.fixeads.olxportugal.R.dimen.olx_grid_4;
        public static int olx_grid_16 = com.fixeads.olxportugal.R.dimen.olx_grid_16;
        public static int olx_grid_28 = com.fixeads.olxportugal.R.dimen.olx_grid_28;
    }
}
