/*
 * Gives code in the translations package string ids from the app's generated R.string table, one
 * static field per id under the same name. Each field is filled from R when the class initializes.
 * Callers pass the int to a resource lookup to get the text for the current locale.
 */
package translations;

/* This app's string ids (com.fixeads.olxportugal.R.string) under the name the variants screen uses. */
public final class ResourceApi {
    /**
     * The fields are not final, so they are not compile-time constants: readers fetch them at run
     * time and cannot use them as switch case labels.
     */
    public static int monetization_paid_activation_buy_package = com.fixeads.olxportugal.R.string.monetization_paid_activation_buy_package;
    public static int monetization_paid_activation_activate_ad = com.fixeads.olxportugal.R.string.monetization_paid_activation_activate_ad;
    public static int monetization_paid_activation_package_choose_capacities = com.fixeads.olxportugal.R.string.monetization_paid_activation_package_choose_capacities;
    public static int monetization_paid_activation_package_choose_type = com.fixeads.olxportugal.R.string.monetization_paid_activation_package_choose_type;
    public static int monetization_change_template = com.fixeads.olxportugal.R.string.monetization_change_template;
    /**
     * Removing any of these strings from the app's resources makes this class fail to compile.
     */
    public static int multipay_ads_duration = com.fixeads.olxportugal.R.string.multipay_ads_duration;
    public static int multipay_choose_button = com.fixeads.olxportugal.R.string.multipay_choose_button;
    public static int multipay_variants_choose_cta_disabled = com.fixeads.olxportugal.R.string.multipay_variants_choose_cta_disabled;
    public static int multipay_variants_suggestion_title = com.fixeads.olxportugal.R.string.multipay_variants_suggestion_title;
    public static int multipay_variants_suggestion_subtitle = com.fixeads.olxportugal.R.string.multipay_variants_suggestion_subtitle;
    public static int multipay_variants_suggestion_cta = com.fixeads.olxportugal.R.string.multipay_variants_suggestion_cta;
    public static int multipay_variants_unit_price = com.fixeads.olxportugal.R.string.multipay_variants_unit_price;
    public static int multipay_variants_historically_lowest_price = com.fixeads.olxportugal.R.string.multipay_variants_historically_lowest_price;
}
