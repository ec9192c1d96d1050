/*
 * Holds string ids from the imported R as static fields of a class that cannot be instantiated;
 * res.Strings shares the simple name with one other string.
 */
package resources;

import com.fixeads.olxportugal.R;

/* The app's string resources (com.fixeads.olxportugal.R) under the holder name the edit-profile screen uses. */
public final class Strings {
    /**
     * The private constructor keeps the class a pure holder, so code uses only its static fields.
     */
    private Strings() {
    }

    public static int apply_filters = R.string.apply_filters;
    public static int all = R.string.all;

    public static int choose_sugested_category = R.string.choose_sugested_category;
    public static int choose_category_from_list = R.string.choose_category_from_list;
    public static int changes_saved = R.string.changes_saved;
    public static int connection_error = R.string.connection_error;
    public static int edit_profile = R.string.edit_profile;
    public static int error_title_dead_end = R.string.error_title_dead_end;
    public static int save = R.string.save;
    public static int show_me_as = R.string.show_me_as;
    public static int show_my_photo = R.string.show_my_photo;
}
