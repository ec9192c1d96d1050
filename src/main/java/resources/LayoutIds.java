/*
 * Exposes a set of layout ids under package resources; res.LayoutIds shares the simple name but
 * holds a different set, so the import decides which one a caller gets.
 */
package resources;

/* Layout resource ids of this app (com.fixeads.olxportugal.R.layout) under the name these files use. */
public abstract class LayoutIds {
    public static int activity_startup = com.fixeads.olxportugal.R.layout.activity_startup;
    public static int activity_scanner = com.fixeads.olxportugal.R.layout.activity_scanner;
    public static int content_decoder = com.fixeads.olxportugal.R.layout.content_decoder;
    /**
     * Field names repeat the resource names as spelled, because the right-hand side must match the
     * generated R field exactly.
     */
    public static int fragment_card_managment = com.fixeads.olxportugal.R.layout.fragment_card_managment;
    public static int fragment_new_ad_photo_full = com.fixeads.olxportugal.R.layout.fragment_new_ad_photo_full;
    public static int fragment_postad_googlemap = com.fixeads.olxportugal.R.layout.fragment_postad_googlemap;
    public static int dialog_discount = com.fixeads.olxportugal.R.layout.dialog_discount;
    public static int dialog_verify_user_verified = com.fixeads.olxportugal.R.layout.dialog_verify_user_verified;
    public static int dialog_verify_user_phone_verified = com.fixeads.olxportugal.R.layout.dialog_verify_user_phone_verified;
}
