package shared;

/* Resource ids shared by the app's features, as the app's R names them. */
public final class R {
    public static final class string {
        public static int copied = com.fixeads.olxportugal.R.string.copied;
        public static int rm_rating_help_url = com.fixeads.olxportugal.R.string.rm_rating_help_url;
    }
    public static final class drawable {
        public static int olx_ic_copy = com.fixeads.olxportugal.R.drawable.olx_ic_copy;
    }
}
