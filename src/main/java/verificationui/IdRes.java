/*
 * Holds the phone-verification dialogs' view ids as static ints copied from R.id when the class
 * loads. The fields are not final, so reads go through the field and are not inlined as constants.
 * The class is abstract and is only used through its statics.
 */
package verificationui;

import com.fixeads.olxportugal.R;

/** View ids of the phone-verification dialogs' layouts: this app's R under another name. */
public abstract class IdRes {
    public static int cardsExtraInfo = R.id.cardsExtraInfo;
    public static int contact_form = R.id.contact_form;
    public static int description = R.id.description;
    public static int dialogContent = R.id.dialogContent;
    public static int extraInfo = R.id.extraInfo;
    public static int phoneNumberLayout = R.id.phoneNumberLayout;
    public static int phone_country_code = R.id.phone_country_code;
    public static int phone_number = R.id.phone_number;
    public static int progress_view = R.id.progress_view;
    public static int singInExtraInfo = R.id.singInExtraInfo;
    public static int spinner_country_codes = R.id.spinner_country_codes;
}
