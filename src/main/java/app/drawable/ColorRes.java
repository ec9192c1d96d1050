package app.drawable;

/* Colour resource ids. */
public abstract class ColorRes {
    public static int olx_blue_primary = com.fixeads.olxportugal.R.color.olx_blue_primary;
}
