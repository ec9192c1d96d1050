package deliveryresources;

/* String resource ids of this app (com.fixeads.olxportugal.R.string) under the name these files use. */
public abstract class DeliveryStrings {
    public static int delivery_seller_take_rate_fee_info_url = com.fixeads.olxportugal.R.string.delivery_seller_take_rate_fee_info_url;
}
