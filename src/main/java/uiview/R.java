package uiview;

/* Resource ids of the shared UI views, under this app's R (com.fixeads.olxportugal.R). */
public final class R {
    public static final class drawable {
        public static int olx_ic_paging_error = com.fixeads.olxportugal.R.drawable.olx_ic_paging_error;
    }
}
