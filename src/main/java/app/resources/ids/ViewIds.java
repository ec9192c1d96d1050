/*
 * Declares Android view id resource identifiers as named int fields, so code can refer to views by
 * a stable name. Entries are listed in ASCII order of their names and the values rise with that
 * order. For example, buttonPanel comes before button_back because an uppercase letter sorts
 * before an underscore. The class holds only data, and no method here reads or writes these
 * fields.
 */
package app.resources.ids;

/**
 * The fields are static but not final, so each is a plain mutable int rather than a compile-time
 * constant. None of them can serve as a switch case label, and any code could reassign one, which
 * would change what later lookups receive.
 */
public abstract class ViewIds {
    /**
     * Values span 2131361896 to 2131364952, all below the layout ids that start at 2131558400, so
     * an id from this class never equals one from LayoutIds.
     */
    public static int accessibility_action_clickable_span = 2131361896;
    /**
     * The numbered custom actions follow string order, not numeric order. _0 is 2131361897 and _1
     * is 2131361898, then _10 through _19 take the next ten values, so _2 only arrives at
     * 2131361909, twelve above _0. Code that needs action n must use the named field and never
     * compute _0 plus n.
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
    /**
     * The single-digit _2 lands here, between _19 and _20, because it follows string order.
     */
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
    /**
     * The 32 custom actions occupy one contiguous block from 2131361897 to 2131361928 with no
     * gaps.
     */
    public static int accessibility_custom_action_9 = 2131361928;
    /**
     * The action_bar values from 2131361934 to 2131361940 are consecutive, but action_container
     * then jumps to 2131361945. Being next to each other in this list does not mean two ids have
     * adjacent values.
     */
    public static int action_bar = 2131361934;
    public static int action_bar_activity_content = 2131361935;
    public static int action_bar_container = 2131361936;
    public static int action_bar_root = 2131361937;
    public static int action_bar_spinner = 2131361938;
    public static int action_bar_subtitle = 2131361939;
    public static int action_bar_title = 2131361940;
    public static int action_container = 2131361945;
    public static int action_context_bar = 2131361946;
    public static int action_divider = 2131361947;
    public static int action_image = 2131361953;
    public static int action_menu_divider = 2131361958;
    public static int action_menu_presenter = 2131361959;
    public static int action_mode_bar = 2131361960;
    public static int action_mode_bar_stub = 2131361961;
    public static int action_mode_close_button = 2131361962;
    public static int action_settings = 2131361966;
    public static int action_text = 2131361968;
    public static int actions = 2131361969;
    public static int activity_chooser_view_content = 2131361970;
    public static int add = 2131362031;
    public static int alertTitle = 2131362064;
    public static int async = 2131362127;
    public static int blocking = 2131362211;
    public static int buttonPanel = 2131362290;
    /**
     * button_back and button_next sit next to each other here but differ by seven, 2131362291 and
     * 2131362298.
     */
    public static int button_back = 2131362291;
    public static int button_next = 2131362298;
    /**
     * checkbox and checked have adjacent values. flashlight_checkbox and linearlayout_checkbox are
     * separate ids with their own values, not aliases of this one.
     */
    public static int checkbox = 2131362446;
    public static int checked = 2131362447;
    public static int chronometer = 2131362454;
    public static int content = 2131362664;
    public static int contentPanel = 2131362670;
    public static int custom = 2131362711;
    public static int customPanel = 2131362720;
    public static int decor_content_parent = 2131362749;
    public static int default_activity_button = 2131362750;
    public static int dialog_button = 2131362809;
    public static int edit_query = 2131362925;
    public static int edit_text_single_line = 2131362927;
    public static int expand_activities_button = 2131363049;
    public static int expanded_menu = 2131363052;
    public static int flashlight_checkbox = 2131363143;
    public static int forever = 2131363157;
    public static int fragment_container_view_tag = 2131363161;
    public static int group_divider = 2131363208;
    public static int home = 2131363245;
    public static int horizontalPicker = 2131363252;
    public static int icon = 2131363281;
    public static int icon_group = 2131363283;
    public static int image = 2131363290;
    public static int image_view_left_icon = 2131363309;
    public static int image_view_right_icon = 2131363310;
    public static int info = 2131363323;
    public static int italic = 2131363417;
    public static int item_touch_helper_previous_elevation = 2131363455;
    /**
     * line1 and line3 hold adjacent values, 2131363526 and 2131363527, so the numeric suffixes
     * belong to the names only and carry no arithmetic meaning.
     */
    public static int line1 = 2131363526;
    public static int line3 = 2131363527;
    /**
     * The five linearlayout_ ids, checkbox through radiogroup, are consecutive from 2131363531 to
     * 2131363535 in name order.
     */
    public static int linearlayout_checkbox = 2131363531;
    public static int linearlayout_content = 2131363532;
    public static int linearlayout_options = 2131363533;
    public static int linearlayout_progress_views = 2131363534;
    public static int linearlayout_radiogroup = 2131363535;
    public static int listMode = 2131363540;
    public static int list_item = 2131363545;
    public static int main_layout = 2131363595;
    public static int message = 2131363645;
    public static int multiply = 2131363709;
    public static int none = 2131363761;
    public static int normal = 2131363763;
    public static int not_likely_textview = 2131363766;
    public static int notification_background = 2131363771;
    public static int notification_main_column = 2131363772;
    public static int notification_main_column_container = 2131363773;
    public static int off = 2131363781;
    public static int on = 2131363786;
    public static int parentPanel = 2131363900;
    public static int points_overlay_view = 2131364020;
    public static int progress_circular = 2131364116;
    public static int progress_horizontal = 2131364117;
    public static int qrdecoderview = 2131364146;
    public static int radio = 2131364155;
    public static int radiogroup = 2131364156;
    public static int recyclerview_surveys = 2131364181;
    public static int result_text_view = 2131364212;
    public static int right_icon = 2131364224;
    public static int right_side = 2131364225;
    public static int screen = 2131364264;
    public static int scrollIndicatorDown = 2131364268;
    public static int scrollIndicatorUp = 2131364269;
    public static int scrollView = 2131364270;
    /**
     * Within the search_ group the values are not contiguous. search_bar is 2131364306 but
     * search_button is 2131364308, and search_go_btn jumps from 2131364310 to 2131364314, so ids
     * that share a prefix cannot be derived from one another.
     */
    public static int search_badge = 2131364305;
    public static int search_bar = 2131364306;
    public static int search_button = 2131364308;
    public static int search_close_btn = 2131364309;
    public static int search_edit_frame = 2131364310;
    public static int search_go_btn = 2131364314;
    public static int search_mag_icon = 2131364316;
    public static int search_plate = 2131364317;
    public static int search_src_text = 2131364320;
    public static int search_voice_btn = 2131364323;
    public static int select_dialog_listview = 2131364333;
    public static int shortcut = 2131364383;
    public static int spacer = 2131364436;
    public static int special_effects_controller_view_tag = 2131364440;
    public static int split_action_bar = 2131364455;
    public static int src_atop = 2131364460;
    public static int src_in = 2131364461;
    public static int src_over = 2131364462;
    public static int submenuarrow = 2131364501;
    public static int submit_area = 2131364505;
    /**
     * survey_close_btn and survey_finish_btn are consecutive, 2131364537 and 2131364538. The close
     * entries in MenuIds are separate ids with far higher values.
     */
    public static int survey_close_btn = 2131364537;
    public static int survey_finish_btn = 2131364538;
    public static int tabMode = 2131364544;
    /**
     * The tag_ ids run from 2131364548 to 2131364562 but skip two values. 2131364552 is skipped
     * between pane_title and on_apply_window_listener, and 2131364556 between
     * on_receive_content_mime_types and screen_reader_focusable.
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
    public static int text = 2131364588;
    public static int text2 = 2131364590;
    public static int textSpacerNoButtons = 2131364596;
    public static int textSpacerNoTitle = 2131364597;
    /**
     * option_info is 2131364623, and the textview_ ids after it restart at 2131364626. From
     * static_text_content through surveys_question they are consecutive, ending at 2131364629.
     */
    public static int textview_option_info = 2131364623;
    public static int textview_static_text_content = 2131364626;
    public static int textview_static_text_privacy = 2131364627;
    public static int textview_static_text_title = 2131364628;
    public static int textview_surveys_question = 2131364629;
    public static int time = 2131364639;
    public static int title = 2131364644;
    public static int titleDividerNoCustom = 2131364645;
    public static int title_template = 2131364651;
    public static int topPanel = 2131364666;
    public static int unchecked = 2131364799;
    public static int uniform = 2131364800;
    public static int up = 2131364802;
    public static int very_likely_textview = 2131364867;
    /**
     * The view_tree_ ids skip 2131364896, between lifecycle_owner and saved_state_registry_owner.
     */
    public static int view_tree_lifecycle_owner = 2131364895;
    public static int view_tree_saved_state_registry_owner = 2131364897;
    public static int view_tree_view_model_store_owner = 2131364898;
    public static int visible_removing_fragment_view_tag = 2131364909;
    /**
     * wrap_content holds the highest value in this class, 2131364952.
     */
    public static int wrap_content = 2131364952;
}
