/*
 * Static, non-final int identifiers for named drawables, in ascending value order. Because they
 * are not constants, they cannot be switch case labels.
 */
package app.resources2;

public abstract class DrawableRes {
    public static int ic_call_answer = 2131231157;
    public static int ic_call_answer_low = 2131231158;
    public static int ic_call_answer_video = 2131231159;
    public static int ic_call_answer_video_low = 2131231160;
    public static int ic_call_decline = 2131231161;
    public static int ic_call_decline_low = 2131231162;
    public static int notification_action_background = 2131231640;
    public static int notification_bg = 2131231641;
    public static int notification_bg_low = 2131231642;
    public static int notification_bg_low_normal = 2131231643;
    public static int notification_bg_low_pressed = 2131231644;
    public static int notification_bg_normal = 2131231645;
    public static int notification_bg_normal_pressed = 2131231646;
    /**
     * The values are not gapless. notification_bg_normal_pressed is 2131231646 and this field is
     * 2131231648, so no identifier can be derived from a field's position in the list.
     */
    public static int notification_icon_background = 2131231648;
    public static int notification_oversize_large_icon_bg = 2131231649;
    public static int notification_template_icon_bg = 2131231650;
    public static int notification_template_icon_low_bg = 2131231651;
    public static int notification_tile_bg = 2131231652;
    public static int notify_panel_notification_icon_bg = 2131231654;
}
