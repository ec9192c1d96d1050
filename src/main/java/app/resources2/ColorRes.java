/*
 * Static, non-final int identifiers for named colors, listed in ascending value order. Because
 * they are not constants, they cannot label switch cases or annotation values.
 */
package app.resources2;

public abstract class ColorRes {
    public static int androidx_core_ripple_material_light = 2131099701;
    public static int androidx_core_secondary_text_default_material_light = 2131099702;
    public static int call_notification_answer_color = 2131099740;
    public static int call_notification_decline_color = 2131099741;
    public static int notification_action_color_filter = 2131100632;
    public static int notification_icon_bg_color = 2131100633;
}
