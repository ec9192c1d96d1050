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

    public static final class string {
        private string() {
        }

        public static int consumer_information_help_url = com.fixeads.olxportugal.R.string.consumer_information_help_url;
        public static int cookies_policy_link = com.fixeads.olxportugal.R.string.cookies_policy_link;
        public static int jobs_employer_panel_url = com.fixeads.olxportugal.R.string.jobs_employer_panel_url;
        public static int jobs_stg_employer_panel_url = com.fixeads.olxportugal.R.string.jobs_stg_employer_panel_url;
        public static int localized_help_url = com.fixeads.olxportugal.R.string.localized_help_url;
        public static int privacy_policy_link = com.fixeads.olxportugal.R.string.privacy_policy_link;
        public static int rules_link = com.fixeads.olxportugal.R.string.rules_link;
    }
}
