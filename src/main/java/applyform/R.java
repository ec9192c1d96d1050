package applyform;

/** The apply form's resources: this app's R under the name its cards use. */
public final class R {
    public static final class string {
        public static int cp_skills_searchbar_hint = com.fixeads.olxportugal.R.string.cp_skills_searchbar_hint;
        public static int cp_skills_limit = com.fixeads.olxportugal.R.string.cp_skills_limit;
        public static int message = com.fixeads.olxportugal.R.string.message;
        public static int af_subtitle_message = com.fixeads.olxportugal.R.string.af_subtitle_message;
        public static int cp_af_save_candidate_profile = com.fixeads.olxportugal.R.string.cp_af_save_candidate_profile;
        public static int cp_af_save_candidate_profile_subtitle = com.fixeads.olxportugal.R.string.cp_af_save_candidate_profile_subtitle;
        public static int jobs_asp_profile_updated_title = com.fixeads.olxportugal.R.string.jobs_asp_profile_updated_title;
        public static int jobs_asp_profile_updated_subtitle = com.fixeads.olxportugal.R.string.jobs_asp_profile_updated_subtitle;
        public static int jobs_view_my_profile_button = com.fixeads.olxportugal.R.string.jobs_view_my_profile_button;
        public static int jobs_asp_cv_parsing_subtitle = com.fixeads.olxportugal.R.string.jobs_asp_cv_parsing_subtitle;
        public static int cp_apply_success_page_header = com.fixeads.olxportugal.R.string.cp_apply_success_page_header;
        public static int cp_completed = com.fixeads.olxportugal.R.string.cp_completed;
    }
}
