/*
 * Exposes a further set of layout ids under package resources, one static field each, copied from
 * R.layout when the class loads; res.ResourceLayouts shares the simple name but holds two other
 * layouts.
 */
package resources;

/* Layout resource ids of this app (com.fixeads.olxportugal.R.layout). */
public abstract class ResourceLayouts {
    /**
     * Field names follow the resource names exactly as they are spelled in R, so renaming a layout
     * file also means changing the right-hand side here.
     */
    public static int activity_buyer_purchase_detailst_details = com.fixeads.olxportugal.R.layout.activity_buyer_purchase_detailst_details;
    public static int activity_delivery_config = com.fixeads.olxportugal.R.layout.activity_delivery_config;
    public static int activity_welcome_screen = com.fixeads.olxportugal.R.layout.activity_welcome_screen;
    public static int fragment_dev_settings = com.fixeads.olxportugal.R.layout.fragment_dev_settings;
    public static int delivery_button = com.fixeads.olxportugal.R.layout.delivery_button;
    public static int fragment_funds_explanation = com.fixeads.olxportugal.R.layout.fragment_funds_explanation;
    /**
     * The plain card item and the dropdown card item are separate resources, each with its own id,
     * so a caller picks one by field and never by a flag.
     */
    public static int card_list_item_with_icon = com.fixeads.olxportugal.R.layout.card_list_item_with_icon;
    public static int card_list_item_with_icon_dropdown = com.fixeads.olxportugal.R.layout.card_list_item_with_icon_dropdown;
    public static int fragment_delivery_transaction_contact = com.fixeads.olxportugal.R.layout.fragment_delivery_transaction_contact;
    public static int activity_delivery_intro_for_seller = com.fixeads.olxportugal.R.layout.activity_delivery_intro_for_seller;
    public static int dialog_lanvomex_delete_card = com.fixeads.olxportugal.R.layout.dialog_lanvomex_delete_card;
    public static int item_lanvomex_cardview = com.fixeads.olxportugal.R.layout.item_lanvomex_cardview;
    public static int activity_delivery_payment_details = com.fixeads.olxportugal.R.layout.activity_delivery_payment_details;
    public static int delivery_ad_post = com.fixeads.olxportugal.R.layout.delivery_ad_post;
}
