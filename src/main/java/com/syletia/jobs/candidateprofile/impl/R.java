package com.syletia.jobs.candidateprofile.impl;

/** The candidate profile's resources: this app's R under the name the candidate-profile files use. */
public final class R {
    public static final class string {
        public static int separation_slash_format = com.fixeads.olxportugal.R.string.separation_slash_format;
        public static int generated_cv_file_format = com.fixeads.olxportugal.R.string.generated_cv_file_format;
        public static int generated_cv_file_name = com.fixeads.olxportugal.R.string.generated_cv_file_name;
    }
}
