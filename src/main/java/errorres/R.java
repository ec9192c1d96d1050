package errorres;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name ui.error.ErrorView uses. */
public final class R {
    public static final class layout {
        public static int layout_error = com.fixeads.olxportugal.R.layout.layout_error;
    }
    public static final class id {
        public static int error_compose_view = com.fixeads.olxportugal.R.id.error_compose_view;
    }
}
