package layoutres;

import com.fixeads.olxportugal.R;

/** Layout resource ids of the my-ads list: this app's R under another name, like app/drawable/Dimens.java. */
public abstract class Layouts {
    public static int fragment_my_ads = R.layout.fragment_my_ads;
}
