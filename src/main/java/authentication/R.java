package authentication;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name the anonymous login's credentials use. */
public final class R {
    public static final class string {
        public static int auth_anonymous_client_id = com.fixeads.olxportugal.R.string.auth_anonymous_client_id;
        public static int auth_anonymous_client_secret = com.fixeads.olxportugal.R.string.auth_anonymous_client_secret;
    }
}
