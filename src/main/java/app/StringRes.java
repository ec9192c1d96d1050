/*
 * Each field reads its id from com.fixeads.olxportugal.R.string when the class is initialised.
 */
package app;

import com.fixeads.olxportugal.R;

/* String resource ids, under the name the code gives them. */
public abstract class StringRes {
    /**
     * These are not compile-time constants, so they cannot be used as switch case labels or
     * annotation values.
     */
    public static int adjust_deep_link_schema = R.string.adjust_deep_link_schema;
    public static int country_code = R.string.country_code;
    public static int locale_bcp_47 = R.string.locale_bcp_47;
    public static int location_pick_choose_your_location_typing_name_at_the_top_or_by_holding_finger_on_map = R.string.location_pick_choose_your_location_typing_name_at_the_top_or_by_holding_finger_on_map;
}
