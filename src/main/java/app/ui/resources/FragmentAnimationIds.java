/*
 * Holds the integer resource identifiers for the enter and exit animations of fragment open, close
 * and fade transitions, stored as mutable static fields.
 */
package app.ui.resources;

/** Animation resource identifiers used by Fragments. */
public abstract class FragmentAnimationIds {

  public static int fragment_close_enter = 2130837507;
  public static int fragment_close_exit = 2130837508;
  public static int fragment_fade_enter = 2130837509;
  public static int fragment_fade_exit = 2130837510;
  public static int fragment_open_enter = 2130837511;
  public static int fragment_open_exit = 2130837512;
}
