package com.norravia.useraccounts.dac7;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name the dac7 form screen uses. */
public final class R {
    public static final class layout {
        public static int dac7_web_view = com.fixeads.olxportugal.R.layout.dac7_web_view;
    }

    public static final class id {
        public static int dac7WebView = com.fixeads.olxportugal.R.id.dac7WebView;
        public static int swipeRefresh = com.fixeads.olxportugal.R.id.swipeRefresh;
    }
}
