/*
 * Exposes eight of the app's layout ids under app.res. Each field copies the same-named
 * com.fixeads.olxportugal.R.layout entry when the class is first initialized.
 */
package app.res;

/* Layout resource ids of this app (com.fixeads.olxportugal.R.layout). */
public abstract class LayoutIds {
    /**
     * As plain static ints rather than constants, these are read at run time and cannot serve as
     * switch case labels.
     */
    public static int fragment_ad_chat_bar = com.fixeads.olxportugal.R.layout.fragment_ad_chat_bar;
    public static int item_delivery_payment_method = com.fixeads.olxportugal.R.layout.item_delivery_payment_method;
    public static int dialog_lanvomex_reject = com.fixeads.olxportugal.R.layout.dialog_lanvomex_reject;
    public static int item_delivery_provider_config = com.fixeads.olxportugal.R.layout.item_delivery_provider_config;
    public static int partial_delivery_acceptance_rate_details = com.fixeads.olxportugal.R.layout.partial_delivery_acceptance_rate_details;
    public static int partial_delivery_acceptance_rate_compact = com.fixeads.olxportugal.R.layout.partial_delivery_acceptance_rate_compact;
    public static int activity_pending_transaction = com.fixeads.olxportugal.R.layout.activity_pending_transaction;
    public static int partial_delivery_secure_payment_info = com.fixeads.olxportugal.R.layout.partial_delivery_secure_payment_info;
}
