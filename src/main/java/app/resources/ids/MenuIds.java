/*
 * Holds two menu resource ids as mutable static ints, both higher than every layout and view id in
 * this package.
 */
package app.resources.ids;

public abstract class MenuIds {
    public static int menu_close_scanner = 2131689478;
    public static int menu_close_surveys = 2131689479;
}
