package uiresources;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class drawable {
        public static int olx_ic_logo = com.fixeads.olxportugal.R.drawable.olx_ic_logo;
    }
    public static final class string {
        public static int loading = com.fixeads.olxportugal.R.string.loading;
    }
}
