package bottomnavigation;

import com.fixeads.olxportugal.R;

/* Layout resource ids of the main screen. */
public abstract class LayoutIds {
    public static int activity_bottom_navigation = R.layout.activity_bottom_navigation;
}
