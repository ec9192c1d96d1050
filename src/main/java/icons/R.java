package icons;

/* Resource ids of the icon set, as the app's R names them. */
public final class R {
    public static final class drawable {
        public static int ic_search_happy = com.fixeads.olxportugal.R.drawable.ic_search_happy;
        public static int ic_briefcase = com.fixeads.olxportugal.R.drawable.ic_briefcase;
    }
}
