/*
 * Maps the names the module's code uses for drawables onto the app's generated drawable ids, each
 * copied once when the class is first loaded. Several names are aliases: the arrow and chevron
 * pairs, the two ticks, the two thin right chevrons and the two thin close icons each resolve to
 * one shared drawable, so changing one mapping does not move its twin.
 */
package com.norravia.motors_parts_module.impl;

/* The car-parts module's drawables, under the names its code gives them: the design system's arrows (also the dropdown's chevrons), the card's no-image and favourite icons, the rows' and fields' icons. */
public final class DrawableResources {
    /**
     * The down and up arrows are the same drawables as ic_chevron_down and ic_chevron_up below;
     * OLXExpandableInfoRow picks between this pair by its collapsed flag.
     */
    public static int ic_arrow_down = com.fixeads.olxportugal.R.drawable.olx_ic_arrow_down;
    public static int ic_arrow_up = com.fixeads.olxportugal.R.drawable.olx_ic_arrow_up;
    /**
     * Resolves to the same activated-tick drawable as the tick field a few lines further down.
     */
    public static int ic_tick_one = com.fixeads.olxportugal.R.drawable.olx_ic_tick_activated;
    public static int ic_delivery = com.fixeads.olxportugal.R.drawable.olx_ic_delivery_thick;
    public static int ic_umbrella = com.fixeads.olxportugal.R.drawable.ic_umbrella;
    public static int olx_ic_tick_activated = com.fixeads.olxportugal.R.drawable.olx_ic_tick_activated;
    public static int olx_ic_error = com.fixeads.olxportugal.R.drawable.olx_ic_error;
    public static int ic_chevron_up = com.fixeads.olxportugal.R.drawable.olx_ic_arrow_up;
    public static int ic_chevron_down = com.fixeads.olxportugal.R.drawable.olx_ic_arrow_down;
    public static int ic_payment = com.fixeads.olxportugal.R.drawable.ic_credit_card;
    public static int ic_no_delivery = com.fixeads.olxportugal.R.drawable.ic_no_delivery;
    public static int ic_free_returns = com.fixeads.olxportugal.R.drawable.ic_free_returns;
    /**
     * This and ic_icon_chevron share the thin right chevron, and ic_icon_navigation_close and
     * ic_icon_close likewise share the thin close icon.
     */
    public static int ic_icon_navigation_chevron_right = com.fixeads.olxportugal.R.drawable.olx_ic_chevron_right_thin;
    public static int ic_icon_navigation_close = com.fixeads.olxportugal.R.drawable.olx_ic_close_thin;
    public static int ic_shape_cb = com.fixeads.olxportugal.R.drawable.olx_ic_checkbox_mark;
    public static int olx_anim_big_o = com.fixeads.olxportugal.R.drawable.olx_anim_big_o;
    public static int olx_anim_big_x = com.fixeads.olxportugal.R.drawable.olx_anim_big_x;
    public static int ic_icon_chevron = com.fixeads.olxportugal.R.drawable.olx_ic_chevron_right_thin;
    public static int ic_icon_close = com.fixeads.olxportugal.R.drawable.olx_ic_close_thin;
    public static int item_divider = com.fixeads.olxportugal.R.drawable.item_divider;
    public static int olx_anim_three_dots = com.fixeads.olxportugal.R.drawable.olx_anim_three_dots;
    /**
     * The no-image name points at the variant of that drawable that has its padding built in.
     */
    public static int olx_ic_x_noimg = com.fixeads.olxportugal.R.drawable.olx_ic_x_noimg_with_padding;
    public static int olx_ic_like_filled = com.fixeads.olxportugal.R.drawable.olx_ic_like_filled;
    public static int olx_ic_like_thick = com.fixeads.olxportugal.R.drawable.olx_ic_like_thick;
}
