package export;

import com.fixeads.olxportugal.R;

/** Menus of My Ads: this app's R under another name. */
public abstract class LayoutIds {
    public static int my_ads_menu = R.menu.my_ads_menu;
}
