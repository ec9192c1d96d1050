package design;

/* The design system's resources (com.fixeads.olxportugal.R) under the R that its users name. */
public final class R {
    private R() {
    }

    public static final class font {
        public static int olx_medium = com.fixeads.olxportugal.R.font.olx_medium;
    }
}
