/*
 * Gives other code this app's generated layout ids under package res, one static field per layout,
 * with each value copied from R.layout when the class loads.
 */
package res;

/* Layout resource ids of this app (com.fixeads.olxportugal.R.layout). */
public abstract class LayoutIds {
    /**
     * These fields are not final, so callers read them at run time instead of inlining a constant;
     * a layout missing from the app's R would stop this from compiling.
     */
    public static int baxter_ad_tile = com.fixeads.olxportugal.R.layout.baxter_ad_tile;
    public static int activity_success = com.fixeads.olxportugal.R.layout.activity_success;
    public static int activity_transaction_accept = com.fixeads.olxportugal.R.layout.activity_transaction_accept;
    public static int activity_transaction_completed = com.fixeads.olxportugal.R.layout.activity_transaction_completed;
    public static int contact_form = com.fixeads.olxportugal.R.layout.contact_form;
    public static int fragment_web = com.fixeads.olxportugal.R.layout.fragment_web;
    public static int item_delivery_provider_info = com.fixeads.olxportugal.R.layout.item_delivery_provider_info;
    public static int fragment_delivery_transaction_summary = com.fixeads.olxportugal.R.layout.fragment_delivery_transaction_summary;
    public static int fragment_empty_listing_result = com.fixeads.olxportugal.R.layout.fragment_empty_listing_result;
}
