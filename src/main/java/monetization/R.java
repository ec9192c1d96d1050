package monetization;

/* The app's resource ids (com.fixeads.olxportugal.R) under the name the monetization screens use. */
public final class R {
    public static final class drawable {
        public static int ic_info = com.fixeads.olxportugal.R.drawable.ic_info;
    }
}
