package com.norravia.listing.filters;

/* Resource ids of the filter screens, as the app's R names them. */
public final class R {
    public static final class menu {
        public static int menu_filtering = com.fixeads.olxportugal.R.menu.menu_filtering;
    }

    public static final class id {
        public static int action_clear = com.fixeads.olxportugal.R.id.action_clear;
    }

    public static final class drawable {
        public static int ic_distance_minus = com.fixeads.olxportugal.R.drawable.ic_distance_minus;
        public static int ic_distance_plus = com.fixeads.olxportugal.R.drawable.ic_distance_plus;
    }

    public static final class styleable {
        public static int[] FilterStyle = com.fixeads.olxportugal.R.styleable.FilterStyle;
        public static int FilterStyle_showFilterDivider = com.fixeads.olxportugal.R.styleable.FilterStyle_showFilterDivider;
    }
}
