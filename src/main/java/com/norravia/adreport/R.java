package com.norravia.adreport;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name the ad report screens use. */
public final class R {
    public static final class string {
        public static int privacy_policy_link = com.fixeads.olxportugal.R.string.privacy_policy_link;
    }
}
