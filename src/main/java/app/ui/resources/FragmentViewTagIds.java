package app.ui.resources;

/** View tag resource identifiers used by Fragments. */
public abstract class FragmentViewTagIds {

  /**
   * Fixed resource ids; a changed value makes tag lookups miss.
   */
  public static int fragment_container_view_tag = 2131363161;
  public static int special_effects_controller_view_tag = 2131364440;
  public static int visible_removing_fragment_view_tag = 2131364909;
}
