package app.photochooser;

import com.fixeads.olxportugal.R;

/* View ids of the photo chooser, under the name the code gives them. */
public abstract class IdRes {
    public static int grid = R.id.grid;
    public static int gridTile = R.id.gridTile;
    public static int linear_permission_container = R.id.linear_permission_container;
    public static int btn_privileges_request = R.id.btn_privileges_request;
    public static int text_privileges = R.id.text_privileges;
}
