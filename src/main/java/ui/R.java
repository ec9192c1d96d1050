package ui;

/* The app's resources (com.fixeads.olxportugal.R) under the name the add-photo sheet (PhotoBottomSheet) uses. */
public final class R {
    public static final class drawable {
        public static int olx_ic_camera_square = com.fixeads.olxportugal.R.drawable.olx_ic_camera_square;
        public static int olx_ic_gallery = com.fixeads.olxportugal.R.drawable.olx_ic_gallery;
    }
    public static final class string {
        public static int close = com.fixeads.olxportugal.R.string.close;
        public static int photos_choose_photo = com.fixeads.olxportugal.R.string.photos_choose_photo;
        public static int privilege_permissions_could_be_granted_in_app_settings = com.fixeads.olxportugal.R.string.privilege_permissions_could_be_granted_in_app_settings;
        public static int take_a_picture = com.fixeads.olxportugal.R.string.take_a_picture;
    }
}
