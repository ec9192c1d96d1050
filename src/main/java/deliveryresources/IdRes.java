package deliveryresources;

/* View resource ids of this app (com.fixeads.olxportugal.R.id) under the name the delivery settings use. */
public abstract class IdRes {
    public static int shippingSwitch = com.fixeads.olxportugal.R.id.shippingSwitch;
}
