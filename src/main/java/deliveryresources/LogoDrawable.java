package deliveryresources;

/* Drawable resource ids of this app (com.fixeads.olxportugal.R.drawable) under the name the delivery settings use. */
public abstract class LogoDrawable {
    public static int divider = com.fixeads.olxportugal.R.drawable.divider;
}
