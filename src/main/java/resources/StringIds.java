/*
 * Holds the string ids of a yes/no question and its thank-you texts; res.StringIds shares the
 * simple name but holds other strings.
 */
package resources;

import com.fixeads.olxportugal.R;

/* String resource ids of the app rating question. */
public abstract class StringIds {
    public static int do_you_love_olx = R.string.do_you_love_olx;
    public static int no = R.string.no;
    public static int thanks_dialog_description = R.string.thanks_dialog_description;
    public static int thanks_for_the_love = R.string.thanks_for_the_love;
    public static int yes = R.string.yes;
}
