package listing;

/* Resource ids of the listings, as the app's R names them. */
public final class R {
    public static final class id {
        public static int message = com.fixeads.olxportugal.R.id.message;
        public static int title = com.fixeads.olxportugal.R.id.title;
        public static int description = com.fixeads.olxportugal.R.id.description;
        public static int button = com.fixeads.olxportugal.R.id.button;
        public static int imageLeft = com.fixeads.olxportugal.R.id.imageLeft;
        public static int photos_container = com.fixeads.olxportugal.R.id.photos_container;
    }

    public static final class layout {
        public static int item_tile = com.fixeads.olxportugal.R.layout.item_tile;
    }
}
