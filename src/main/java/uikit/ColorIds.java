/*
 * Mirrors colour ids from the app's R.color under the same names; each is a non-final static int
 * copied from R when the class initializes. Resolving an id gives the colour for the current
 * configuration.
 */
package uikit;

/* Color resource ids of the UI kit, under this app's R (com.fixeads.olxportugal.R). */
public abstract class ColorIds {
    public static int olx_blue_primary = com.fixeads.olxportugal.R.color.olx_blue_primary;
    public static int olx_grey2_opaque = com.fixeads.olxportugal.R.color.olx_grey2_opaque;
    public static int olx_grey3 = com.fixeads.olxportugal.R.color.olx_grey3;
    public static int olx_teal_bg_light = com.fixeads.olxportugal.R.color.olx_teal_bg_light;
    public static int olx_transparent_grey = com.fixeads.olxportugal.R.color.olx_transparent_grey;
    public static int olx_yellow_primary = com.fixeads.olxportugal.R.color.olx_yellow_primary;
}
