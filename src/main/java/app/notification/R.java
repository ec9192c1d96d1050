package app.notification;

/* The push library's resources: this app's R under the library's name. */
public final class R {
    public static final class drawable {
        public static int no_image_transparent = com.fixeads.olxportugal.R.drawable.no_image_transparent;
    }
}
