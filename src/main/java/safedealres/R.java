package safedealres;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name the delivery section uses. */
public final class R {
    public static final class id {
        public static int weightInfo = com.fixeads.olxportugal.R.id.weightInfo;
    }
}
