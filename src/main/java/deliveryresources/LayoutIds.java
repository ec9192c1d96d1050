package deliveryresources;

/* Layout resource ids of this app (com.fixeads.olxportugal.R.layout) under the name the delivery settings use. */
public abstract class LayoutIds {
    public static int fragment_delivery_provider_config = com.fixeads.olxportugal.R.layout.fragment_delivery_provider_config;
}
