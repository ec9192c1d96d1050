/*
 * Static, non-final int identifiers for named ids, listed in ascending value order. Since they are
 * not final, they are not compile-time constants, so they cannot label switch cases, and any
 * assignment changes them for every reader. The value order follows the alphabetical order of the
 * names, not any numbers inside the names.
 */
package app.resources2;

public abstract class IdRes {
    public static int accessibility_action_clickable_span = 2131361896;
    /**
     * Names are sorted as text, so the numeric suffix does not follow value order.
     * accessibility_custom_action_1 is 2131361898, and the next value, 2131361899, belongs to
     * accessibility_custom_action_10, not _2, which is 2131361909. Code must never find the Nth
     * action by adding N to the _0 value.
     */
    public static int accessibility_custom_action_0 = 2131361897;
    public static int accessibility_custom_action_1 = 2131361898;
    public static int accessibility_custom_action_10 = 2131361899;
    public static int accessibility_custom_action_11 = 2131361900;
    public static int accessibility_custom_action_12 = 2131361901;
    public static int accessibility_custom_action_13 = 2131361902;
    public static int accessibility_custom_action_14 = 2131361903;
    public static int accessibility_custom_action_15 = 2131361904;
    public static int accessibility_custom_action_16 = 2131361905;
    public static int accessibility_custom_action_17 = 2131361906;
    public static int accessibility_custom_action_18 = 2131361907;
    public static int accessibility_custom_action_19 = 2131361908;
    public static int accessibility_custom_action_2 = 2131361909;
    public static int accessibility_custom_action_20 = 2131361910;
    public static int accessibility_custom_action_21 = 2131361911;
    public static int accessibility_custom_action_22 = 2131361912;
    public static int accessibility_custom_action_23 = 2131361913;
    public static int accessibility_custom_action_24 = 2131361914;
    public static int accessibility_custom_action_25 = 2131361915;
    public static int accessibility_custom_action_26 = 2131361916;
    public static int accessibility_custom_action_27 = 2131361917;
    public static int accessibility_custom_action_28 = 2131361918;
    public static int accessibility_custom_action_29 = 2131361919;
    public static int accessibility_custom_action_3 = 2131361920;
    public static int accessibility_custom_action_30 = 2131361921;
    public static int accessibility_custom_action_31 = 2131361922;
    public static int accessibility_custom_action_4 = 2131361923;
    public static int accessibility_custom_action_5 = 2131361924;
    public static int accessibility_custom_action_6 = 2131361925;
    public static int accessibility_custom_action_7 = 2131361926;
    public static int accessibility_custom_action_8 = 2131361927;
    public static int accessibility_custom_action_9 = 2131361928;
    /**
     * From here the values skip numbers, for example action_container at 2131361945 and
     * action_divider at 2131361947. Consecutive fields are not one apart.
     */
    public static int action_container = 2131361945;
    public static int action_divider = 2131361947;
    public static int action_image = 2131361953;
    public static int action_text = 2131361968;
    public static int actions = 2131361969;
    public static int async = 2131362127;
    public static int blocking = 2131362211;
    public static int chronometer = 2131362454;
    public static int dialog_button = 2131362809;
    public static int edit_text_id = 2131362926;
    public static int forever = 2131363157;
    public static int hide_ime_id = 2131363240;
    public static int icon = 2131363281;
    public static int icon_group = 2131363283;
    public static int info = 2131363323;
    public static int italic = 2131363417;
    /**
     * line1 and line3 hold consecutive values, 2131363526 and 2131363527, despite the jump in
     * their names.
     */
    public static int line1 = 2131363526;
    public static int line3 = 2131363527;
    public static int normal = 2131363763;
    public static int notification_background = 2131363771;
    public static int notification_main_column = 2131363772;
    public static int notification_main_column_container = 2131363773;
    public static int right_icon = 2131364224;
    public static int right_side = 2131364225;
    /**
     * The tag_ fields are mostly consecutive but skip values, for example
     * tag_accessibility_pane_title at 2131364551 and tag_on_apply_window_listener at 2131364553.
     */
    public static int tag_accessibility_actions = 2131364548;
    public static int tag_accessibility_clickable_spans = 2131364549;
    public static int tag_accessibility_heading = 2131364550;
    public static int tag_accessibility_pane_title = 2131364551;
    public static int tag_on_apply_window_listener = 2131364553;
    public static int tag_on_receive_content_listener = 2131364554;
    public static int tag_on_receive_content_mime_types = 2131364555;
    public static int tag_screen_reader_focusable = 2131364557;
    public static int tag_state_description = 2131364558;
    public static int tag_transition_group = 2131364559;
    public static int tag_unhandled_key_event_manager = 2131364560;
    public static int tag_unhandled_key_listeners = 2131364561;
    public static int tag_window_insets_animation_callback = 2131364562;
    /**
     * text is 2131364588 and text2 is 2131364590, so these two also differ by two rather than one.
     */
    public static int text = 2131364588;
    public static int text2 = 2131364590;
    public static int time = 2131364639;
    public static int title = 2131364644;
}
