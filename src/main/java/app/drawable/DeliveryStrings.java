package app.drawable;

/* The delivery screens' string ids (com.fixeads.olxportugal.R.string) under the name their bindings use. */
public abstract class DeliveryStrings {
    public static int transaction_reject_seller_title = com.fixeads.olxportugal.R.string.transaction_reject_seller_title;
    public static int transaction_reject_buyer_title = com.fixeads.olxportugal.R.string.transaction_reject_buyer_title;
}
