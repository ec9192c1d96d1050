package export;

import com.fixeads.olxportugal.R;

/** View and menu-item ids of My Ads' menus: this app's R under another name. */
public abstract class IdRes {
    public static int manage = R.id.manage;
    public static int menuOption = R.id.menuOption;
}
