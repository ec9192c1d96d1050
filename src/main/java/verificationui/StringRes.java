/*
 * Copies the dialogs' string ids from R.string into non-final static ints when the class loads.
 * Any code reading them gets whatever each field holds at that moment. Being abstract, the class
 * is only used through its statics.
 */
package verificationui;

import com.fixeads.olxportugal.R;

/** Strings of the phone-verification dialogs: this app's R under another name. */
public abstract class StringRes {
    public static int app_name = R.string.app_name;
    public static int base_help_url = R.string.base_help_url;
    public static int close = R.string.close;
    public static int do_it_later = R.string.do_it_later;
    public static int localized_contact_url = R.string.localized_contact_url;
    public static int proceed = R.string.proceed;
    public static int verify = R.string.verify;
    public static int verify_user_restricted = R.string.verify_user_restricted;
    public static int verify_user_restricted_bottom_text = R.string.verify_user_restricted_bottom_text;
}
