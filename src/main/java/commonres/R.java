package commonres;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name the report screens use. */
public final class R {
    public static final class drawable {
        public static int olx_ic_close_thick = com.fixeads.olxportugal.R.drawable.olx_ic_close_thick;
    }

    public static final class string {
        public static int chat_report_user_confirmation_with_block_confirm = com.fixeads.olxportugal.R.string.chat_report_user_confirmation_with_block_confirm;
        public static int chat_report_user_confirmation_with_block_content_1 = com.fixeads.olxportugal.R.string.chat_report_user_confirmation_with_block_content_1;
        public static int chat_report_user_confirmation_with_block_content_2 = com.fixeads.olxportugal.R.string.chat_report_user_confirmation_with_block_content_2;
        public static int chat_report_user_confirmation_with_block_decline = com.fixeads.olxportugal.R.string.chat_report_user_confirmation_with_block_decline;
        public static int chat_report_user_confirmation_with_block_title = com.fixeads.olxportugal.R.string.chat_report_user_confirmation_with_block_title;
        public static int chat_report_user_description_hint = com.fixeads.olxportugal.R.string.chat_report_user_description_hint;
    }
}
