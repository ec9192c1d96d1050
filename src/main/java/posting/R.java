package posting;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name PostAdSuccessFragment and MultiSelectParamDialogFragment use. */
public final class R {
    public static final class layout {
        public static int fragment_postad_success = com.fixeads.olxportugal.R.layout.fragment_postad_success;
        public static int dialog_multilist = com.fixeads.olxportugal.R.layout.dialog_multilist;
    }
    public static final class id {
        public static int postNextInCategory = com.fixeads.olxportugal.R.id.postNextInCategory;
        public static int postNext = com.fixeads.olxportugal.R.id.postNext;
        public static int postadSuccessThanks = com.fixeads.olxportugal.R.id.postadSuccessThanks;
        public static int postadSuccessConfirmation = com.fixeads.olxportugal.R.id.postadSuccessConfirmation;
        public static int backToAds = com.fixeads.olxportugal.R.id.backToAds;
        public static int backToHP = com.fixeads.olxportugal.R.id.backToHP;
        public static int multilist_mainlist = com.fixeads.olxportugal.R.id.multilist_mainlist;
    }
    public static final class string {
        public static int postad_edit_success_info = com.fixeads.olxportugal.R.string.postad_edit_success_info;
        public static int postad_thank_you = com.fixeads.olxportugal.R.string.postad_thank_you;
        public static int postad_succes_confirmation = com.fixeads.olxportugal.R.string.postad_succes_confirmation;
        public static int postad_success_thanks_logged = com.fixeads.olxportugal.R.string.postad_success_thanks_logged;
        public static int ready = com.fixeads.olxportugal.R.string.ready;
        public static int cancel = com.fixeads.olxportugal.R.string.cancel;
    }
}
