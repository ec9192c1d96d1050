package resources;

/* View ids of this app (com.fixeads.olxportugal.R.id) under the name these files use. */
public abstract class Ids {
    public static int invoiceBusinessType = com.fixeads.olxportugal.R.id.invoiceBusinessType;
    public static int invoicePrivateType = com.fixeads.olxportugal.R.id.invoicePrivateType;
}
