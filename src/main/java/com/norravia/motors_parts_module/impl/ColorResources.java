package com.norravia.motors_parts_module.impl;

/* The car-parts module's colours, under the names its code gives them (written from its callers). */
public final class ColorResources {
    public static int parts_compatibility_list_text_color = com.fixeads.olxportugal.R.color.parts_compatibility_list_text_color;
    public static int widget_label_color = com.fixeads.olxportugal.R.color.widget_label_color;
}
