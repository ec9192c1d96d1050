/*
 * Declares Android layout resource identifiers as named int fields so code can refer to layouts by
 * name. The class has no behaviour of its own, and each value is a fixed literal.
 */
package app.resources.ids;

/**
 * There is no constructor and the class is abstract, so it only holds static fields. The fields
 * are not final, so they are not compile-time constants: they cannot appear as switch case labels,
 * and any code may reassign them at run time.
 */
public abstract class LayoutIds {
    /**
     * The abc_ entries run in steps of exactly one from 2131558400 to 2131558427, so their values
     * follow the alphabetical order of their names.
     */
    public static int abc_action_bar_title_item = 2131558400;
    public static int abc_action_bar_up_container = 2131558401;
    public static int abc_action_menu_item_layout = 2131558402;
    public static int abc_action_menu_layout = 2131558403;
    public static int abc_action_mode_bar = 2131558404;
    public static int abc_action_mode_close_item_material = 2131558405;
    public static int abc_activity_chooser_view = 2131558406;
    public static int abc_activity_chooser_view_list_item = 2131558407;
    public static int abc_alert_dialog_button_bar_material = 2131558408;
    public static int abc_alert_dialog_material = 2131558409;
    public static int abc_alert_dialog_title_material = 2131558410;
    public static int abc_cascading_menu_item_layout = 2131558411;
    public static int abc_dialog_title_material = 2131558412;
    public static int abc_expanded_menu_layout = 2131558413;
    public static int abc_list_menu_item_checkbox = 2131558414;
    public static int abc_list_menu_item_icon = 2131558415;
    public static int abc_list_menu_item_layout = 2131558416;
    public static int abc_list_menu_item_radio = 2131558417;
    public static int abc_popup_menu_header_item_layout = 2131558418;
    public static int abc_popup_menu_item_layout = 2131558419;
    public static int abc_screen_content_include = 2131558420;
    public static int abc_screen_simple = 2131558421;
    public static int abc_screen_simple_overlay_action_mode = 2131558422;
    public static int abc_screen_toolbar = 2131558423;
    public static int abc_search_dropdown_item_icons_2line = 2131558424;
    public static int abc_search_view = 2131558425;
    public static int abc_select_dialog_material = 2131558426;
    public static int abc_tooltip = 2131558427;
    /**
     * From here the values jump, for example from 2131558427 to 2131558454, so no value can be
     * computed by adding an offset to a neighbour's value.
     */
    public static int activity_scanner = 2131558454;
    public static int activity_surveys = 2131558460;
    public static int content_decoder = 2131558566;
    public static int custom_dialog = 2131558579;
    public static int fragment_recyclerview = 2131558721;
    /**
     * Every value in this class lies between 2131558400 and 2131559067, a range that none of the
     * view or menu ids in this package falls into.
     */
    public static int notification_action = 2131558889;
    public static int notification_action_tombstone = 2131558890;
    public static int notification_template_custom_big = 2131558897;
    public static int notification_template_icon_group = 2131558898;
    public static int notification_template_part_chronometer = 2131558902;
    public static int notification_template_part_time = 2131558903;
    public static int progress_view = 2131559031;
    public static int recyclerview_horizontal_picker = 2131559040;
    public static int recyclerview_static_text_item = 2131559041;
    public static int recyclerview_surveys_item = 2131559042;
    public static int select_dialog_item_material = 2131559049;
    public static int select_dialog_multichoice_material = 2131559050;
    public static int select_dialog_singlechoice_material = 2131559051;
    public static int support_simple_spinner_dropdown_item = 2131559067;
}
