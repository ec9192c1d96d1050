package feedback;

/* Resource ids of the seller feedback and rating help, as the app's R names them. */
public final class R {
    public static final class string {
        public static int srt_feedback_help_url = com.fixeads.olxportugal.R.string.srt_feedback_help_url;
    }
}
