package bottomnavigation;

import com.fixeads.olxportugal.R;

/* View resource ids of the main screen. */
public abstract class IdRes {
    public static int bottom_navigation = R.id.bottom_navigation;
    public static int bottom_navigation_container = R.id.bottom_navigation_container;
    public static int selected_top_level_content = R.id.selected_top_level_content;
}
