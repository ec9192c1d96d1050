package authconfig;

/* The sign-in setup's resource ids: the app's own resources, under the holder this package names. */
public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int auth_redirect_schema = com.fixeads.olxportugal.R.string.auth_redirect_schema;
        public static int host = com.fixeads.olxportugal.R.string.host;
    }
}
