package mediapicker;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name the photo grid uses. */
public final class R {
    public static final class id {
        public static int img = com.fixeads.olxportugal.R.id.img;
        public static int imgFrame = com.fixeads.olxportugal.R.id.imgFrame;
        public static int selectorBg = com.fixeads.olxportugal.R.id.selectorBg;
        public static int imgSelectedText = com.fixeads.olxportugal.R.id.imgSelectedText;
        public static int takePhoto = com.fixeads.olxportugal.R.id.takePhoto;
    }
    public static final class string {
        public static int photo_max = com.fixeads.olxportugal.R.string.photo_max;
    }
}
