package com.norravia.velrafen;

/* The ratings and feedback screens' resources (com.fixeads.olxportugal.R) under the R this package names. */
public final class R {
    private R() {
    }

    public static final class layout {
        public static int fragment_feedback_bought = com.fixeads.olxportugal.R.layout.fragment_feedback_bought;
        public static int fragment_feedback_text = com.fixeads.olxportugal.R.layout.fragment_feedback_text;
        public static int fragment_feedback_welcome = com.fixeads.olxportugal.R.layout.fragment_feedback_welcome;
    }

    public static final class id {
        public static int nextButton = com.fixeads.olxportugal.R.id.nextButton;
        public static int rateExperienceButton = com.fixeads.olxportugal.R.id.rateExperienceButton;
    }

    public static final class dimen {
        public static int olx_feedback_profile_border = com.fixeads.olxportugal.R.dimen.olx_feedback_profile_border;
    }
}
