package com.syletia.jobs.design.searchbar;

/** The jobs search bar's resources: this app's R under the name its items use. */
public final class R {
    public static final class string {
        public static int suggested_search = com.fixeads.olxportugal.R.string.suggested_search;
    }

    public static final class dimen {
        public static int spacing_8 = com.fixeads.olxportugal.R.dimen.spacing_8;
        public static int spacing_10 = com.fixeads.olxportugal.R.dimen.spacing_10;
    }
}
