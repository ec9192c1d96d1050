/*
 * Holds card-brand logo ids and a divider drawable; res.LogoDrawable shares the simple name but
 * holds only ic_letter.
 */
package resources;

/* Drawable resource ids of this app (com.fixeads.olxportugal.R.drawable). */
public abstract class LogoDrawable {
    public static int logo_mastercard = com.fixeads.olxportugal.R.drawable.logo_mastercard;
    public static int logo_prostir = com.fixeads.olxportugal.R.drawable.logo_prostir;
    public static int logo_visa = com.fixeads.olxportugal.R.drawable.logo_visa;
    public static int divider = com.fixeads.olxportugal.R.drawable.divider;
}
