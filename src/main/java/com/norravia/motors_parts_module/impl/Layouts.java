package com.norravia.motors_parts_module.impl;

/* The car-parts module's layouts, under the names its code gives them (written from its callers). */
public final class Layouts {
    public static int fragment_adcompatibility = com.fixeads.olxportugal.R.layout.fragment_adcompatibility;
    public static int expandable_header = com.fixeads.olxportugal.R.layout.expandable_header;
    public static int expandable_item = com.fixeads.olxportugal.R.layout.expandable_item;
}
