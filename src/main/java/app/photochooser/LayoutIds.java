package app.photochooser;

import com.fixeads.olxportugal.R;

/* Layout ids of the photo chooser, under the name the code gives them. */
public abstract class LayoutIds {
    public static int fragment_photo_chooser = R.layout.fragment_photo_chooser;
    public static int grid_selection = R.layout.grid_selection;
}
