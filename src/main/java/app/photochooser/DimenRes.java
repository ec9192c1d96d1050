package app.photochooser;

import com.fixeads.olxportugal.R;

/* Dimension ids of the photo chooser, under the name the code gives them. */
public abstract class DimenRes {
    public static int photo_picker_image_size = R.dimen.photo_picker_image_size;
}
