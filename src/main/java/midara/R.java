package midara;

/* The app's resource ids (com.fixeads.olxportugal.R) under the name the bio-auth screens use. */
public final class R {
    public static final class drawable {
        public static int ic_avatar_bio_auth = com.fixeads.olxportugal.R.drawable.ic_avatar_bio_auth;
    }
}
