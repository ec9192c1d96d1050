package res;

/* Layout resource ids of this app (com.fixeads.olxportugal.R.layout). */
public abstract class ResourceLayouts {
    public static int activity_transaction_details = com.fixeads.olxportugal.R.layout.activity_transaction_details;
    public static int item_delivery_provider_info_variant = com.fixeads.olxportugal.R.layout.item_delivery_provider_info_variant;
}
