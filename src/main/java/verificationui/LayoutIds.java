package verificationui;

import com.fixeads.olxportugal.R;

/** Layouts of the phone-verification dialogs: this app's R under another name. */
public abstract class LayoutIds {
    public static int dialog_verify_user_restricted = R.layout.dialog_verify_user_restricted;
    public static int dialog_verify_user_sms = R.layout.dialog_verify_user_sms;
}
