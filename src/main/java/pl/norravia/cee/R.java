package pl.norravia.cee;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public final class R {
    public static final class layout {
        public static int fragment_delivery_transaction_summary = com.fixeads.olxportugal.R.layout.fragment_delivery_transaction_summary;
    }
}
