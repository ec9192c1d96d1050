package com.norravia.design;

/* Resource ids of the design system, as the app's R names them. */
public final class R {
    public static final class drawable {
        public static int ic_check = com.fixeads.olxportugal.R.drawable.ic_check;
    }
}
