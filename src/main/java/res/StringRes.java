/*
 * Exposes string resource ids from the imported app R under package res; each field holds an id,
 * not text, which Android Resources must resolve.
 */
package res;

import com.fixeads.olxportugal.R;

/* String resource ids, under the name the code gives them. */
public abstract class StringRes {
    public static int I_will_do_it_later = R.string.I_will_do_it_later;
    public static int continue_with_email = R.string.continue_with_email;
    /**
     * Holds the same id as resources.StringRes.error_default, since both read
     * R.string.error_default.
     */
    public static int error_default = R.string.error_default;
    public static int error_json_parsing = R.string.error_json_parsing;
    public static int error_no_internet = R.string.error_no_internet;
    public static int favorite_confirmation_added = R.string.favorite_confirmation_added;
    public static int favorite_confirmation_removed = R.string.favorite_confirmation_removed;
    public static int lang_path = R.string.lang_path;
    public static int open_email_app = R.string.open_email_app;
    public static int try_again_in_a_while = R.string.try_again_in_a_while;
    /**
     * These two hold ids of URL strings; the text itself comes from getString.
     */
    public static int srt_feedback_contact_url = R.string.srt_feedback_contact_url;
    public static int srt_feedback_help_url = R.string.srt_feedback_help_url;
}
