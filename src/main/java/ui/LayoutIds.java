package ui;

/* Layouts of the contact form's dialogs (com.fixeads.olxportugal.R.layout) under the name these files use. */
public abstract class LayoutIds {
    public static int conversations_limit_dialog_fragment = com.fixeads.olxportugal.R.layout.conversations_limit_dialog_fragment;
    public static int fragment_login_wall_detail = com.fixeads.olxportugal.R.layout.fragment_login_wall_detail;
}
