/*
 * Publishes 34 animator ids as public static int fields on an abstract class, read through the
 * class name. The values form one unbroken run, 2130837504 through 2130837537, rising by one per
 * declaration in lexicographic name order.
 */
package app.resources;

/**
 * Animator resource ids.
 */
public abstract class MotionResources {
  /**
   * Base of the run: the field at declaration index i holds 2130837504 + i, e.g.
   * fragment_fade_enter at index 5 holds 2130837509.
   */
  public static int design_appbar_state_list_animator = 2130837504;
  public static int design_fab_hide_motion_spec = 2130837505;
  public static int design_fab_show_motion_spec = 2130837506;
  public static int fragment_close_enter = 2130837507;
  public static int fragment_close_exit = 2130837508;
  public static int fragment_fade_enter = 2130837509;
  public static int fragment_fade_exit = 2130837510;
  public static int fragment_open_enter = 2130837511;
  public static int fragment_open_exit = 2130837512;
  public static int m3_appbar_state_list_animator = 2130837513;
  public static int m3_btn_elevated_btn_state_list_anim = 2130837514;
  public static int m3_btn_state_list_anim = 2130837515;
  public static int m3_card_elevated_state_list_anim = 2130837516;
  public static int m3_card_state_list_anim = 2130837517;
  public static int m3_chip_state_list_anim = 2130837518;
  public static int m3_elevated_chip_state_list_anim = 2130837519;
  /**
   * The m3_ and mtrl_ extended fab groups list the same five suffixes in the same order, at
   * 2130837520 to 2130837524 and 2130837529 to 2130837533, so matching names differ by nine.
   */
  public static int m3_extended_fab_change_size_collapse_motion_spec = 2130837520;
  public static int m3_extended_fab_change_size_expand_motion_spec = 2130837521;
  public static int m3_extended_fab_hide_motion_spec = 2130837522;
  public static int m3_extended_fab_show_motion_spec = 2130837523;
  public static int m3_extended_fab_state_list_animator = 2130837524;
  public static int mtrl_btn_state_list_anim = 2130837525;
  public static int mtrl_btn_unelevated_state_list_anim = 2130837526;
  public static int mtrl_card_state_list_anim = 2130837527;
  public static int mtrl_chip_state_list_anim = 2130837528;
  public static int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837529;
  public static int mtrl_extended_fab_change_size_expand_motion_spec = 2130837530;
  public static int mtrl_extended_fab_hide_motion_spec = 2130837531;
  public static int mtrl_extended_fab_show_motion_spec = 2130837532;
  public static int mtrl_extended_fab_state_list_animator = 2130837533;
  public static int mtrl_fab_hide_motion_spec = 2130837534;
  public static int mtrl_fab_show_motion_spec = 2130837535;
  public static int mtrl_fab_transformation_sheet_collapse_spec = 2130837536;
  /**
   * Top of the run; 2130837537 is below the smallest DrawableResources value, 2131230804, so no id
   * here equals a drawable id.
   */
  public static int mtrl_fab_transformation_sheet_expand_spec = 2130837537;
}
