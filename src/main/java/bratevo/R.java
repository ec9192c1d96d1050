package bratevo;

/* The account tab's navigation resources under the name BrateVoRouting gives them (the graph is a plain XML resource: aapt 1 has no navigation type). */
public final class R {
    public static final class navigation {
        public static int my_olx = com.fixeads.olxportugal.R.xml.my_olx;
    }

    public static final class id {
        public static int brateVoFragment = com.fixeads.olxportugal.R.id.brateVoFragment;
    }
}
