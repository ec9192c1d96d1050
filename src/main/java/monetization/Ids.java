package monetization;

/* View resource ids of this app (com.fixeads.olxportugal.R.id) that the paid categories screens use. */
public abstract class Ids {
    public static int content = com.fixeads.olxportugal.R.id.content;
    public static int composableContent = com.fixeads.olxportugal.R.id.composableContent;
    public static int container = com.fixeads.olxportugal.R.id.container;
    public static int invoiceForm = com.fixeads.olxportugal.R.id.invoiceForm;
    public static int businessType = com.fixeads.olxportugal.R.id.businessType;
    public static int premiumType = com.fixeads.olxportugal.R.id.premiumType;
    public static int middleType = com.fixeads.olxportugal.R.id.middleType;
}
