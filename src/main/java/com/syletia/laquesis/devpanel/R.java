package com.syletia.laquesis.devpanel;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name the experiment panel's files use. */
public final class R {
    public static final class id {
        public static int enabledCheck = com.fixeads.olxportugal.R.id.enabledCheck;
        public static int testNameInput = com.fixeads.olxportugal.R.id.testNameInput;
    }

    public static final class layout {
        public static int ldp_dialog_edit_flag = com.fixeads.olxportugal.R.layout.ldp_dialog_edit_flag;
    }

    public static final class string {
        public static int ldp_add_flag = com.fixeads.olxportugal.R.string.ldp_add_flag;
        public static int ldp_cancel = com.fixeads.olxportugal.R.string.ldp_cancel;
        public static int ldp_clear = com.fixeads.olxportugal.R.string.ldp_clear;
        public static int ldp_edit_flag = com.fixeads.olxportugal.R.string.ldp_edit_flag;
        public static int ldp_save = com.fixeads.olxportugal.R.string.ldp_save;
    }

    public static final class style {
        public static int LDP_AlertDialogTheme_Normal = com.fixeads.olxportugal.R.style.LDP_AlertDialogTheme_Normal;
    }
}
