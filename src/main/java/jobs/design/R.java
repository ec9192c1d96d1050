package jobs.design;

/** The jobs design components' resources: this app's R under the name the components use. */
public final class R {
    public static final class drawable {
        public static int ic_generic_back_24 = com.fixeads.olxportugal.R.drawable.ic_generic_back_24;
    }
}
