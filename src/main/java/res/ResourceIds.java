package res;

/* View resource ids of this app (com.fixeads.olxportugal.R.id). */
public abstract class ResourceIds {
    public static int delivery_estimate = com.fixeads.olxportugal.R.id.delivery_estimate;
    public static int delivery_price = com.fixeads.olxportugal.R.id.delivery_price;
    public static int delivery_provider = com.fixeads.olxportugal.R.id.delivery_provider;
    public static int icon = com.fixeads.olxportugal.R.id.icon;
}
