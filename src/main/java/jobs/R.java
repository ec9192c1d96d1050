package jobs;

/** The jobs module's resources: this app's R under the name the employer profile's cards use. */
public final class R {
    public static final class string {
        public static int e_profile_jobs_industry = com.fixeads.olxportugal.R.string.e_profile_jobs_industry;
        public static int e_profile_jobs_company_size = com.fixeads.olxportugal.R.string.e_profile_jobs_company_size;
        public static int location = com.fixeads.olxportugal.R.string.location;
        public static int e_profile_jobs_additional_info = com.fixeads.olxportugal.R.string.e_profile_jobs_additional_info;
        public static int e_profile_jobs_social_media = com.fixeads.olxportugal.R.string.e_profile_jobs_social_media;
        public static int e_profile_jobs_company_website = com.fixeads.olxportugal.R.string.e_profile_jobs_company_website;
    }

    public static final class drawable {
        public static int ic_globe = com.fixeads.olxportugal.R.drawable.ic_globe;
    }
}
