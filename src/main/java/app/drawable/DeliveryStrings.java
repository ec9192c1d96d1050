/*
 * Copies the delivery screens' string resource ids from R.string into static fields at class load,
 * so their bindings look up the titles and descriptions through one holder. The fields are plain
 * static ints, not compile-time constants, and the abstract class is never instantiated.
 */
package app.drawable;

/* The delivery screens' string ids (com.fixeads.olxportugal.R.string) under the name their bindings use. */
public abstract class DeliveryStrings {
    public static int transaction_reject_seller_title = com.fixeads.olxportugal.R.string.transaction_reject_seller_title;
    public static int transaction_reject_buyer_title = com.fixeads.olxportugal.R.string.transaction_reject_buyer_title;
    public static int delivery_ua_accept_rate_not_ready_status_full_title = com.fixeads.olxportugal.R.string.delivery_ua_accept_rate_not_ready_status_full_title;
    public static int delivery_ua_accept_rate_full_title = com.fixeads.olxportugal.R.string.delivery_ua_accept_rate_full_title;
    public static int delivery_ua_accept_rate_bad_status_full_desctiption = com.fixeads.olxportugal.R.string.delivery_ua_accept_rate_bad_status_full_desctiption;
    public static int delivery_ua_accept_rate_full_desctiption = com.fixeads.olxportugal.R.string.delivery_ua_accept_rate_full_desctiption;
    public static int delivery_ua_accept_rate_learn_more = com.fixeads.olxportugal.R.string.delivery_ua_accept_rate_learn_more;
}
