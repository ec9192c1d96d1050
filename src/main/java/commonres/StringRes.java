/*
 * Copies three string resource ids from the app's generated R class into static fields set at
 * class load.
 */
package commonres;

/* String resource ids of this app (com.fixeads.olxportugal.R.string). */
public abstract class StringRes {
    public static int delivery_acceptance_rate_info_url = com.fixeads.olxportugal.R.string.delivery_acceptance_rate_info_url;
    public static int free = com.fixeads.olxportugal.R.string.free;
    public static int got_it = com.fixeads.olxportugal.R.string.got_it;
}
