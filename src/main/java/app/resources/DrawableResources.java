/*
 * Publishes 188 drawable ids as public static int fields on an abstract class, so callers read
 * them through the class name and never need an instance. Values strictly increase in declaration
 * order, and names follow lexicographic order, so no two fields share a value and a name's
 * position matches its value's rank. The numbers come in contiguous runs broken by gaps, so an id
 * can be derived from a neighbour only inside one run. No field is final, so none is a
 * compile-time constant and any code can reassign it.
 */
package app.resources;

/**
 * Drawable resource ids.
 */
public abstract class DrawableResources {
  /**
   * First of a run of 79 consecutive values ending at abc_vector_test, 2131230882; inside this run
   * the field at declaration index i holds 2131230804 + i, e.g. index 3, abc_btn_check_material,
   * holds 2131230807.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230804;
  /**
   * Being static but not final, each field is read at run time instead of being inlined, so a
   * switch case label cannot name it, and an assignment anywhere changes what every later reader
   * sees.
   */
  public static int abc_action_bar_item_background_material = 2131230805;
  public static int abc_btn_borderless_material = 2131230806;
  public static int abc_btn_check_material = 2131230807;
  public static int abc_btn_check_material_anim = 2131230808;
  public static int abc_btn_check_to_on_mtrl_000 = 2131230809;
  public static int abc_btn_check_to_on_mtrl_015 = 2131230810;
  public static int abc_btn_colored_material = 2131230811;
  public static int abc_btn_default_mtrl_shape = 2131230812;
  public static int abc_btn_radio_material = 2131230813;
  public static int abc_btn_radio_material_anim = 2131230814;
  public static int abc_btn_radio_to_on_mtrl_000 = 2131230815;
  public static int abc_btn_radio_to_on_mtrl_015 = 2131230816;
  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230817;
  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230818;
  public static int abc_cab_background_internal_bg = 2131230819;
  public static int abc_cab_background_top_material = 2131230820;
  public static int abc_cab_background_top_mtrl_alpha = 2131230821;
  public static int abc_control_background_material = 2131230822;
  public static int abc_dialog_material_background = 2131230823;
  public static int abc_edit_text_material = 2131230824;
  public static int abc_ic_ab_back_material = 2131230825;
  public static int abc_ic_arrow_drop_right_black_24dp = 2131230826;
  public static int abc_ic_clear_material = 2131230827;
  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230828;
  public static int abc_ic_go_search_api_material = 2131230829;
  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230830;
  public static int abc_ic_menu_cut_mtrl_alpha = 2131230831;
  public static int abc_ic_menu_overflow_material = 2131230832;
  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230833;
  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230834;
  public static int abc_ic_menu_share_mtrl_alpha = 2131230835;
  public static int abc_ic_search_api_material = 2131230836;
  public static int abc_ic_voice_search_api_material = 2131230837;
  public static int abc_item_background_holo_dark = 2131230838;
  public static int abc_item_background_holo_light = 2131230839;
  public static int abc_list_divider_material = 2131230840;
  public static int abc_list_divider_mtrl_alpha = 2131230841;
  public static int abc_list_focused_holo = 2131230842;
  public static int abc_list_longpressed_holo = 2131230843;
  public static int abc_list_pressed_holo_dark = 2131230844;
  public static int abc_list_pressed_holo_light = 2131230845;
  public static int abc_list_selector_background_transition_holo_dark = 2131230846;
  public static int abc_list_selector_background_transition_holo_light = 2131230847;
  public static int abc_list_selector_disabled_holo_dark = 2131230848;
  public static int abc_list_selector_disabled_holo_light = 2131230849;
  public static int abc_list_selector_holo_dark = 2131230850;
  public static int abc_list_selector_holo_light = 2131230851;
  public static int abc_menu_hardkey_panel_mtrl_mult = 2131230852;
  public static int abc_popup_background_mtrl_mult = 2131230853;
  public static int abc_ratingbar_indicator_material = 2131230854;
  public static int abc_ratingbar_material = 2131230855;
  public static int abc_ratingbar_small_material = 2131230856;
  public static int abc_scrubber_control_off_mtrl_alpha = 2131230857;
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230858;
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230859;
  public static int abc_scrubber_primary_mtrl_alpha = 2131230860;
  public static int abc_scrubber_track_mtrl_alpha = 2131230861;
  public static int abc_seekbar_thumb_material = 2131230862;
  public static int abc_seekbar_tick_mark_material = 2131230863;
  public static int abc_seekbar_track_material = 2131230864;
  public static int abc_spinner_mtrl_am_alpha = 2131230865;
  public static int abc_spinner_textfield_background_material = 2131230866;
  public static int abc_star_black_48dp = 2131230867;
  public static int abc_star_half_black_48dp = 2131230868;
  public static int abc_switch_thumb_material = 2131230869;
  public static int abc_switch_track_mtrl_alpha = 2131230870;
  public static int abc_tab_indicator_material = 2131230871;
  public static int abc_tab_indicator_mtrl_alpha = 2131230872;
  public static int abc_text_cursor_material = 2131230873;
  public static int abc_text_select_handle_left_mtrl = 2131230874;
  public static int abc_text_select_handle_middle_mtrl = 2131230875;
  public static int abc_text_select_handle_right_mtrl = 2131230876;
  public static int abc_textfield_activated_mtrl_alpha = 2131230877;
  public static int abc_textfield_default_mtrl_alpha = 2131230878;
  public static int abc_textfield_search_activated_mtrl_alpha = 2131230879;
  public static int abc_textfield_search_default_mtrl_alpha = 2131230880;
  public static int abc_textfield_search_material = 2131230881;
  /**
   * Last value of the opening run; the next field jumps by 26 to 2131230908, so adding 1 here
   * gives a number no field in this class holds.
   */
  public static int abc_vector_test = 2131230882;
  /**
   * A two-value run, 2131230908 and 2131230909, followed by a jump of 12 to the next field.
   */
  public static int avd_hide_password = 2131230908;
  public static int avd_show_password = 2131230909;
  /**
   * Eight consecutive values, 2131230921 to 2131230928; each of the eight names has its own id,
   * and none is computed from another.
   */
  public static int btn_checkbox_checked_mtrl = 2131230921;
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230922;
  public static int btn_checkbox_unchecked_mtrl = 2131230923;
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230924;
  public static int btn_radio_off_mtrl = 2131230925;
  public static int btn_radio_off_to_on_mtrl_animation = 2131230926;
  public static int btn_radio_on_mtrl = 2131230927;
  public static int btn_radio_on_to_off_mtrl_animation = 2131230928;
  /**
   * Run of five, 2131230995 to 2131230999, reached by a jump of 67 from the previous field.
   */
  public static int design_fab_background = 2131230995;
  public static int design_ic_visibility = 2131230996;
  public static int design_ic_visibility_off = 2131230997;
  public static int design_password_eye = 2131230998;
  public static int design_snackbar_background = 2131230999;
  /**
   * Standalone value 2131231123, which is 124 above the field before it and 34 below the next.
   */
  public static int ic_arrow_back_black_24 = 2131231123;
  /**
   * Six consecutive values, 2131231157 to 2131231162, in which each _low name sits one above its
   * base name, e.g. 2131231157 and 2131231158; that follows only from declaration order, since
   * each value is a separate literal.
   */
  public static int ic_call_answer = 2131231157;
  public static int ic_call_answer_low = 2131231158;
  public static int ic_call_answer_video = 2131231159;
  public static int ic_call_answer_video_low = 2131231160;
  public static int ic_call_decline = 2131231161;
  public static int ic_call_decline_low = 2131231162;
  /**
   * Three isolated values, 2131231177, 2131231180 and 2131231280, the last a jump of 100.
   */
  public static int ic_clear_black_24 = 2131231177;
  public static int ic_clock_black_24dp = 2131231180;
  public static int ic_keyboard_black_24dp = 2131231280;
  /**
   * Two short runs, three ids from 2131231297 and four from 2131231314, separated by a gap of 15.
   */
  public static int ic_m3_chip_check = 2131231297;
  public static int ic_m3_chip_checked_circle = 2131231298;
  public static int ic_m3_chip_close = 2131231299;
  public static int ic_mtrl_checked_circle = 2131231314;
  public static int ic_mtrl_chip_checked_black = 2131231315;
  public static int ic_mtrl_chip_checked_circle = 2131231316;
  public static int ic_mtrl_chip_close_circle = 2131231317;
  /**
   * Two isolated values, 2131231386 and 2131231456, which are 70 apart.
   */
  public static int ic_search_black_24 = 2131231386;
  public static int indeterminate_static = 2131231456;
  /**
   * Run of 21 consecutive values, 2131231577 to 2131231597; e.g. m3_tabs_background sits at index
   * 7 in it, giving 2131231584.
   */
  public static int m3_avd_hide_password = 2131231577;
  public static int m3_avd_show_password = 2131231578;
  public static int m3_bottom_sheet_drag_handle = 2131231579;
  public static int m3_password_eye = 2131231580;
  public static int m3_popupmenu_background_overlay = 2131231581;
  public static int m3_radiobutton_ripple = 2131231582;
  public static int m3_selection_control_ripple = 2131231583;
  public static int m3_tabs_background = 2131231584;
  public static int m3_tabs_line_indicator = 2131231585;
  public static int m3_tabs_rounded_line_indicator = 2131231586;
  public static int m3_tabs_transparent_background = 2131231587;
  public static int material_cursor_drawable = 2131231588;
  public static int material_ic_calendar_black_24dp = 2131231589;
  public static int material_ic_clear_black_24dp = 2131231590;
  public static int material_ic_edit_black_24dp = 2131231591;
  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231592;
  public static int material_ic_keyboard_arrow_next_black_24dp = 2131231593;
  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231594;
  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231595;
  public static int material_ic_menu_arrow_down_black_24dp = 2131231596;
  public static int material_ic_menu_arrow_up_black_24dp = 2131231597;
  /**
   * After skipping 2131231598 and 2131231599, the second-longest run begins: 38 consecutive values
   * up to navigation_empty_icon at 2131231637.
   */
  public static int mtrl_bottomsheet_drag_handle = 2131231600;
  public static int mtrl_checkbox_button = 2131231601;
  public static int mtrl_checkbox_button_checked_unchecked = 2131231602;
  public static int mtrl_checkbox_button_icon = 2131231603;
  public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231604;
  public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231605;
  public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231606;
  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231607;
  public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231608;
  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231609;
  public static int mtrl_checkbox_button_unchecked_checked = 2131231610;
  public static int mtrl_dialog_background = 2131231611;
  public static int mtrl_dropdown_arrow = 2131231612;
  public static int mtrl_ic_arrow_drop_down = 2131231613;
  public static int mtrl_ic_arrow_drop_up = 2131231614;
  public static int mtrl_ic_cancel = 2131231615;
  public static int mtrl_ic_check_mark = 2131231616;
  public static int mtrl_ic_checkbox_checked = 2131231617;
  public static int mtrl_ic_checkbox_unchecked = 2131231618;
  public static int mtrl_ic_error = 2131231619;
  public static int mtrl_ic_indeterminate = 2131231620;
  public static int mtrl_navigation_bar_item_background = 2131231621;
  public static int mtrl_popupmenu_background = 2131231622;
  public static int mtrl_popupmenu_background_overlay = 2131231623;
  /**
   * Ten consecutive ids, 2131231624 to 2131231633; mtrl_switch_thumb_checked_pressed (2131231626)
   * and mtrl_switch_thumb_pressed_checked (2131231629) are distinct fields with distinct values,
   * so the word order in the name decides which id is read.
   */
  public static int mtrl_switch_thumb = 2131231624;
  public static int mtrl_switch_thumb_checked = 2131231625;
  public static int mtrl_switch_thumb_checked_pressed = 2131231626;
  public static int mtrl_switch_thumb_checked_unchecked = 2131231627;
  public static int mtrl_switch_thumb_pressed = 2131231628;
  public static int mtrl_switch_thumb_pressed_checked = 2131231629;
  public static int mtrl_switch_thumb_pressed_unchecked = 2131231630;
  public static int mtrl_switch_thumb_unchecked = 2131231631;
  public static int mtrl_switch_thumb_unchecked_checked = 2131231632;
  public static int mtrl_switch_thumb_unchecked_pressed = 2131231633;
  public static int mtrl_switch_track = 2131231634;
  public static int mtrl_switch_track_decoration = 2131231635;
  public static int mtrl_tabs_default_indicator = 2131231636;
  public static int navigation_empty_icon = 2131231637;
  /**
   * Run of seven, 2131231640 to 2131231646, after a gap that skips 2131231638 and 2131231639.
   */
  public static int notification_action_background = 2131231640;
  public static int notification_bg = 2131231641;
  public static int notification_bg_low = 2131231642;
  public static int notification_bg_low_normal = 2131231643;
  public static int notification_bg_low_pressed = 2131231644;
  public static int notification_bg_normal = 2131231645;
  public static int notification_bg_normal_pressed = 2131231646;
  /**
   * Skips 2131231647, then runs through five consecutive values to 2131231652.
   */
  public static int notification_icon_background = 2131231648;
  public static int notification_oversize_large_icon_bg = 2131231649;
  public static int notification_template_icon_bg = 2131231650;
  public static int notification_template_icon_low_bg = 2131231651;
  public static int notification_tile_bg = 2131231652;
  /**
   * Isolated value 2131231654, skipping 2131231653.
   */
  public static int notify_panel_notification_icon_bg = 2131231654;
  /**
   * Jump of 473 to the three highest values, 2131232127, 2131232130 and 2131232131; the largest is
   * only 16251516 below Integer.MAX_VALUE (2147483647), so adding more than that to it overflows
   * an int.
   */
  public static int test_level_drawable = 2131232127;
  public static int tooltip_frame_dark = 2131232130;
  /**
   * Highest value in the class; since values strictly rise, every earlier field holds a smaller
   * id, and a map from value back to name built over this class has no collisions.
   */
  public static int tooltip_frame_light = 2131232131;

}
