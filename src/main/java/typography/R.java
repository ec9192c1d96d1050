package typography;

/* Font resource ids of the typography module, under this app's R (com.fixeads.olxportugal.R). */
public final class R {
    public static final class font {
        public static int olx_regular = com.fixeads.olxportugal.R.font.olx_regular;
    }
}
