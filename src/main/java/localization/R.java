package localization;

/* The app's localized string resources (com.fixeads.olxportugal.R.string), under the name the code gives them. */
public final class R {
    public static final class string {
        public static int we_are_updating_app = com.fixeads.olxportugal.R.string.we_are_updating_app;
    }
}
