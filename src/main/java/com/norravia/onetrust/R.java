package com.norravia.onetrust;

/* The OneTrust setup's resource ids: the app's own resources, under the holder this package names. */
public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int onetrust_domain_id = com.fixeads.olxportugal.R.string.onetrust_domain_id;
        public static int onetrust_domain_url = com.fixeads.olxportugal.R.string.onetrust_domain_url;
    }
}
