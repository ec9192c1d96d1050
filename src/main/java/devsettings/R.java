package devsettings;

/* The developer settings' resource ids, under the name the code gives them (com.fixeads.olxportugal.R). */
public final class R {
    private R() {
    }

    public static final class string {
        public static int binding_fcm_token = com.fixeads.olxportugal.R.string.binding_fcm_token;
        public static int copied_to_clipboard = com.fixeads.olxportugal.R.string.copied_to_clipboard;
        public static int default_host = com.fixeads.olxportugal.R.string.default_host;
        public static int devhost = com.fixeads.olxportugal.R.string.devhost;
        public static int laquesis_dev_panel_error = com.fixeads.olxportugal.R.string.laquesis_dev_panel_error;
        public static int settings_dev_settings = com.fixeads.olxportugal.R.string.settings_dev_settings;
    }

    public static final class id {
        public static int customChoice = com.fixeads.olxportugal.R.id.customChoice;
        public static int productionChoice = com.fixeads.olxportugal.R.id.productionChoice;
        public static int stagingChoice = com.fixeads.olxportugal.R.id.stagingChoice;
    }
}
