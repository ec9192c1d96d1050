package coreui;

import com.fixeads.olxportugal.R;

/** View ids shared by dialogs' layouts: this app's R under another name. */
public abstract class CommonIds {
    public static int confirmButton = R.id.confirmButton;
    public static int cancelButton = R.id.cancelButton;
}
