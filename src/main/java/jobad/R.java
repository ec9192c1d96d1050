package jobad;

/* Resource ids by type, as the app's R names them (the job ad screen's). */
public final class R {
    public static final class string {
        public static int jobs_verified_employer_tooltip = com.fixeads.olxportugal.R.string.jobs_verified_employer_tooltip;
        public static int post_jobs_ad_gdpr = com.fixeads.olxportugal.R.string.post_jobs_ad_gdpr;
        public static int expandable_read_less = com.fixeads.olxportugal.R.string.expandable_read_less;
        public static int expandable_read_more = com.fixeads.olxportugal.R.string.expandable_read_more;
        public static int e_profile_jobs_benefits_header = com.fixeads.olxportugal.R.string.e_profile_jobs_benefits_header;
        public static int e_profile_jobs_recruitment_process = com.fixeads.olxportugal.R.string.e_profile_jobs_recruitment_process;
        public static int jobs_see_company_profile = com.fixeads.olxportugal.R.string.jobs_see_company_profile;
    }
}
