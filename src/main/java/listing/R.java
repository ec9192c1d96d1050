package listing;

/* Resource ids of the listings, as the app's R names them. */
public final class R {
    public static final class id {
        public static int message = com.fixeads.olxportugal.R.id.message;
    }
}
