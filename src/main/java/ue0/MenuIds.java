package ue0;

import com.fixeads.olxportugal.R;

/* Menu ids, under the name the code gives them (the ad gallery). */
public abstract class MenuIds {
    public static int menu_ad_gallery = R.menu.menu_ad_gallery;
}
