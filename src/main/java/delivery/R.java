package delivery;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class id {
        public static int content = com.fixeads.olxportugal.R.id.content;
    }
}
