/*
 * Static copies of the view ids from R.id that the dialog code looks up: the buttons, icon, title,
 * description and custom view slot.
 */
package app.drawable;

import com.fixeads.olxportugal.R;

/* View ids of the app's dialogs. */
public abstract class IdResources {
    public static int cancelButton = R.id.cancelButton;
    public static int closeButton = R.id.closeButton;
    public static int confirmButton = R.id.confirmButton;
    public static int customView = R.id.customView;
    public static int description = R.id.description;
    public static int icon = R.id.icon;
    public static int title = R.id.title;
}
