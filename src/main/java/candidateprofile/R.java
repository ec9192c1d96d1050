package candidateprofile;

/** The candidate profile module's resources: this app's R under the name the profile page's CV card uses. */
public final class R {
    public static final class string {
        public static int cp_af_your_cv = com.fixeads.olxportugal.R.string.cp_af_your_cv;
        public static int cp_af_cv_new_subtitile = com.fixeads.olxportugal.R.string.cp_af_cv_new_subtitile;
        public static int add_cv = com.fixeads.olxportugal.R.string.add_cv;
    }
}
