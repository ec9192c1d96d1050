/*
 * Static, non-final int identifiers for named dimensions. As they are not constants, they cannot
 * serve as switch case labels, and assigning one changes it for all readers.
 */
package app.resources2;

public abstract class DimenRes {
    /**
     * The compat_ fields run consecutively from 2131165331 to 2131165337 in declaration order.
     */
    public static int compat_button_inset_horizontal_material = 2131165331;
    public static int compat_button_inset_vertical_material = 2131165332;
    public static int compat_button_padding_horizontal_material = 2131165333;
    public static int compat_button_padding_vertical_material = 2131165334;
    public static int compat_control_corner_material = 2131165335;
    public static int compat_notification_large_icon_max_height = 2131165336;
    public static int compat_notification_large_icon_max_width = 2131165337;
    /**
     * The notification_ fields continue consecutively from 2131166126 to 2131166140. The jump from
     * 2131165337 shows that this group does not directly follow the compat_ group.
     */
    public static int notification_action_icon_size = 2131166126;
    public static int notification_action_text_size = 2131166127;
    public static int notification_big_circle_margin = 2131166128;
    public static int notification_content_margin_start = 2131166129;
    public static int notification_large_icon_height = 2131166130;
    public static int notification_large_icon_width = 2131166131;
    public static int notification_main_column_padding_top = 2131166132;
    public static int notification_media_narrow_margin = 2131166133;
    public static int notification_right_icon_size = 2131166134;
    public static int notification_right_side_padding_top = 2131166135;
    public static int notification_small_icon_background_padding = 2131166136;
    public static int notification_small_icon_size_as_large = 2131166137;
    public static int notification_subtext_size = 2131166138;
    public static int notification_top_pad = 2131166139;
    public static int notification_top_pad_large_text = 2131166140;
}
