/*
 * Copies colour resource ids from the app's R.color into static fields when the class is first
 * loaded, so other code can name them through this one holder. The class is abstract and has only
 * static members, so it is used without an instance.
 */
package app.drawable;

/* Colour resource ids. */
public abstract class ColorRes {
    public static int default_circle_indicator_stroke_thick_color = com.fixeads.olxportugal.R.color.default_circle_indicator_stroke_thick_color;
    public static int default_circle_indicator_stroke_thin_color = com.fixeads.olxportugal.R.color.default_circle_indicator_stroke_thin_color;
    public static int olx_blue_bg_light = com.fixeads.olxportugal.R.color.olx_blue_bg_light;
    public static int olx_blue_primary = com.fixeads.olxportugal.R.color.olx_blue_primary;
    public static int olx_red_primary = com.fixeads.olxportugal.R.color.olx_red_primary;
    public static int olx_charcoal = com.fixeads.olxportugal.R.color.olx_charcoal;
    public static int olx_grey2_opaque = com.fixeads.olxportugal.R.color.olx_grey2_opaque;
    public static int olx_grey3 = com.fixeads.olxportugal.R.color.olx_grey3;
    public static int olx_grey5 = com.fixeads.olxportugal.R.color.olx_grey5;
}
