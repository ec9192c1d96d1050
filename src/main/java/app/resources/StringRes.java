package app.resources;

import com.fixeads.olxportugal.R;

/* String resource ids, under the name the code gives them (written from PostAdExitDialogFragment, its caller). */
public abstract class StringRes {
    public static int postad_back_to_adding = R.string.postad_back_to_adding;
    public static int postad_you_stopped_adding_ad = R.string.postad_you_stopped_adding_ad;
    public static int postad_restore = R.string.postad_restore;
    public static int postad_dissmiss = R.string.postad_dissmiss;
}
