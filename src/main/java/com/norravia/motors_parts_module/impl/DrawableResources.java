package com.norravia.motors_parts_module.impl;

/* The car-parts module's drawables, under the names its code gives them: the design system's arrows. */
public final class DrawableResources {
    public static int ic_arrow_down = com.fixeads.olxportugal.R.drawable.olx_ic_arrow_down;
    public static int ic_arrow_up = com.fixeads.olxportugal.R.drawable.olx_ic_arrow_up;
}
