package com.syletia.laquesis;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name the survey scanner's files use. */
public final class R {
    public static final class mipmap {
        public static int ic_launcher = com.fixeads.olxportugal.R.mipmap.ic_launcher;
        public static int ic_notification_check = com.fixeads.olxportugal.R.mipmap.ic_notification_check;
        public static int ic_notification_cross = com.fixeads.olxportugal.R.mipmap.ic_notification_cross;
    }

    public static final class string {
        public static int laquesis_could_you_take = com.fixeads.olxportugal.R.string.laquesis_could_you_take;
        public static int laquesis_no_thanks = com.fixeads.olxportugal.R.string.laquesis_no_thanks;
        public static int laquesis_sure_lets_do_it = com.fixeads.olxportugal.R.string.laquesis_sure_lets_do_it;
        public static int laquesis_we_want_to_know_your_opinion = com.fixeads.olxportugal.R.string.laquesis_we_want_to_know_your_opinion;
    }
}
