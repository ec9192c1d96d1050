package resources;

/* Layout resource ids of this app (com.fixeads.olxportugal.R.layout) that the payment screens use. */
public abstract class Layouts {
    public static int confirmation_extend_fragment = com.fixeads.olxportugal.R.layout.confirmation_extend_fragment;
    public static int confirmation_offline_fragment = com.fixeads.olxportugal.R.layout.confirmation_offline_fragment;
    public static int invoice_fragment = com.fixeads.olxportugal.R.layout.invoice_fragment;
    public static int invoice_pl_fragment = com.fixeads.olxportugal.R.layout.invoice_pl_fragment;
}
