/*
 * Integer identifiers named after icons, kept as public static fields that are not final, so any
 * assignment elsewhere changes what every reader sees.
 */
package com.norravia.design.components;

public abstract class IconResources {
    public static int olx_ic_checkbox_indeterminate = 2131231753;
    public static int olx_ic_checkbox_mark = 2131231754;
    public static int olx_ic_double_check = 2131231794;
    public static int olx_ic_more_info = 2131231866;
    public static int olx_ic_star = 2131231932;
    public static int olx_ic_star_filled = 2131231933;
    public static int olx_ic_star_half_filled = 2131231934;
    public static int olx_ic_tick_activated = 2131231941;
    public static int olx_ic_tooltip_close = 2131231948;
    public static int olx_ic_warning_thick_red = 2131231961;
    /**
     * These three lack the olx_ic_ prefix the rest share.
     */
    public static int signal_error = 2131232117;
    public static int thumbs_down = 2131232128;
    public static int thumbs_up = 2131232129;
}
