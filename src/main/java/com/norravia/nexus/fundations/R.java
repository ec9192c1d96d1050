package com.norravia.nexus.fundations;

/*
 * Font resource ids of the Nexus design system, under this app's R (com.fixeads.olxportugal.R).
 * The app ships its own OLX fonts; each Nexus family is served by the nearest of them (bold and
 * medium families by the medium font, the others by the regular one).
 */
public final class R {
    public static final class font {
        public static int geomanist = com.fixeads.olxportugal.R.font.olx_regular;
        public static int geomanist_medium = com.fixeads.olxportugal.R.font.olx_medium;
        public static int sf_pro_display_bold = com.fixeads.olxportugal.R.font.olx_medium;
        public static int sfprotext_bold = com.fixeads.olxportugal.R.font.olx_medium;
        public static int sfprotext_regular = com.fixeads.olxportugal.R.font.olx_regular;
    }
}
