package com.syletia.olx.monetization;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name the variants screen uses. */
public final class R {
    public static final class id {
        public static int businessType = com.fixeads.olxportugal.R.id.businessType;
        public static int premiumType = com.fixeads.olxportugal.R.id.premiumType;
        public static int megaType = com.fixeads.olxportugal.R.id.megaType;
    }

    public static final class layout {
        public static int variants_fragment = com.fixeads.olxportugal.R.layout.variants_fragment;
    }
}
