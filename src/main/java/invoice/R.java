package invoice;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name that the invoice bindings import. */
public final class R {
    public static final class id {
        public static int desc1 = com.fixeads.olxportugal.R.id.desc1;
        public static int desc2 = com.fixeads.olxportugal.R.id.desc2;
        public static int desc3 = com.fixeads.olxportugal.R.id.desc3;
        public static int expandedViews = com.fixeads.olxportugal.R.id.expandedViews;
        public static int image = com.fixeads.olxportugal.R.id.image;
        public static int readLess = com.fixeads.olxportugal.R.id.readLess;
        public static int readMore = com.fixeads.olxportugal.R.id.readMore;
        public static int title = com.fixeads.olxportugal.R.id.title;
    }

    public static final class layout {
        public static int invoice_expandable_description = com.fixeads.olxportugal.R.layout.invoice_expandable_description;
    }
}
