package com.norravia.nexus;

/* The Nexus design system's resource ids, under this app's R (com.fixeads.olxportugal.R). */
public final class R {
    public static final class drawable {
        public static int ic_nexus_arrow_left = com.fixeads.olxportugal.R.drawable.ic_nexus_arrow_left;
        public static int ic_nexus_arrow_right = com.fixeads.olxportugal.R.drawable.ic_nexus_arrow_right;
    }
}
