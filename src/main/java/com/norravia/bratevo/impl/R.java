package com.norravia.bratevo.impl;

/* The account menu's resource ids: the app's own resources, under the holder this package names. */
public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int olx_ic_bratevo_bicycle = com.fixeads.olxportugal.R.drawable.olx_ic_bratevo_bicycle;
        public static int olx_ic_bratevo_car = com.fixeads.olxportugal.R.drawable.olx_ic_bratevo_car;
        public static int olx_ic_bratevo_commode = com.fixeads.olxportugal.R.drawable.olx_ic_bratevo_commode;
        public static int olx_ic_bratevo_guitar = com.fixeads.olxportugal.R.drawable.olx_ic_bratevo_guitar;
        public static int olx_ic_bratevo_house = com.fixeads.olxportugal.R.drawable.olx_ic_bratevo_house;
        public static int olx_ic_bratevo_paint_roller = com.fixeads.olxportugal.R.drawable.olx_ic_bratevo_paint_roller;
    }
}
