package app.drawable;

/* Drawable and colour resources used as backgrounds, under the name the code gives them. */
public abstract class DrawableRes {
    public static int olx_grey2 = com.fixeads.olxportugal.R.color.olx_grey2;
    public static int olx_teal_bg_light = com.fixeads.olxportugal.R.color.olx_teal_bg_light;
}
