package adpage;

/* The ad page's resources, under the name the code gives them (this app's R). */
public final class R {
    public static final class layout {
        public static int fragment_ad_loading = com.fixeads.olxportugal.R.layout.fragment_ad_loading;
    }
}
