package app.photochooser;

import com.fixeads.olxportugal.R;

/* String ids of the photo chooser, under the name the code gives them. */
public abstract class StringRes {
    public static int privilege_permissions_could_be_granted_in_app_settings = R.string.privilege_permissions_could_be_granted_in_app_settings;
    public static int privilege_show_settings = R.string.privilege_show_settings;
    public static int privilege_grant_privileges = R.string.privilege_grant_privileges;
}
