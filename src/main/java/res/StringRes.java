package res;

import com.fixeads.olxportugal.R;

/* String resource ids, under the name the code gives them. */
public abstract class StringRes {
    public static int I_will_do_it_later = R.string.I_will_do_it_later;
    public static int continue_with_email = R.string.continue_with_email;
    public static int lang_path = R.string.lang_path;
    public static int open_email_app = R.string.open_email_app;
    public static int srt_feedback_contact_url = R.string.srt_feedback_contact_url;
    public static int srt_feedback_help_url = R.string.srt_feedback_help_url;
}
