package commonres;

/* Drawable resource ids of this app (com.fixeads.olxportugal.R.drawable). */
public abstract class Drawables {
    public static int divider = com.fixeads.olxportugal.R.drawable.divider;
}
