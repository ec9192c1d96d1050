package ui;

/* View ids of the contact form's dialogs (com.fixeads.olxportugal.R.id) under the name these files use. */
public abstract class IdRes {
    public static int btnClose = com.fixeads.olxportugal.R.id.btnClose;
    public static int btnCreateAccount = com.fixeads.olxportugal.R.id.btnCreateAccount;
    public static int loginSecurityExplanationDescUrl = com.fixeads.olxportugal.R.id.loginSecurityExplanationDescUrl;
}
