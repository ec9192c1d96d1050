package com.norravia.motors_parts_module.impl;

/* The car-parts module's dimensions, under the names its code gives them (written from its callers). */
public final class DimensionResources {
    public static int widget_min_height = com.fixeads.olxportugal.R.dimen.widget_min_height;
}
