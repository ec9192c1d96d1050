/*
 * Gathers string and plural resource ids from the app's R class into static int fields, each set
 * from its R entry when the class loads. The fields mix two kinds. Ids from R.plurals need a
 * count, through Resources.getQuantityString, while ids from R.string are read with getString.
 */
package app.drawable;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name these files use. */
public abstract class StringIds {
    /**
     * A plurals id, so the count chooses the form. For example, getQuantityString(points, 1, 1)
     * and getQuantityString(points, 5, 5) may pick different wordings.
     */
    public static int points = com.fixeads.olxportugal.R.plurals.points;
    /**
     * The only field whose name differs from its resource: numberOfAds reads
     * R.plurals.number_of_ads.
     */
    public static int numberOfAds = com.fixeads.olxportugal.R.plurals.number_of_ads;
    /**
     * cp_profile_months and cp_profile_years are separate plurals entries, each taking its own
     * count.
     */
    public static int cp_profile_months = com.fixeads.olxportugal.R.plurals.cp_profile_months;
    public static int cp_profile_years = com.fixeads.olxportugal.R.plurals.cp_profile_years;
    /**
     * From here to srt_badge_exceed_quantity, the ids come from R.string and are read without a
     * count.
     */
    public static int cp_matched_tag = com.fixeads.olxportugal.R.string.cp_matched_tag;
    public static int ua_flag = com.fixeads.olxportugal.R.string.ua_flag;
    public static int srt_badge_delivery_achieved = com.fixeads.olxportugal.R.string.srt_badge_delivery_achieved;
    public static int srt_badge_delivery_ad = com.fixeads.olxportugal.R.string.srt_badge_delivery_ad;
    public static int srt_badge_delivery_profile = com.fixeads.olxportugal.R.string.srt_badge_delivery_profile;
    public static int srt_badge_exceed_quantity = com.fixeads.olxportugal.R.string.srt_badge_exceed_quantity;
    /**
     * The ids are R.plurals again, up to jobs_jh_featured_employers_open_positions_counter_format.
     */
    public static int delivery_ua_delivery_acceptance_rate_breakdown_rejections = com.fixeads.olxportugal.R.plurals.delivery_ua_delivery_acceptance_rate_breakdown_rejections;
    public static int delivery_ua_delivery_acceptance_rate_breakdown_purchases = com.fixeads.olxportugal.R.plurals.delivery_ua_delivery_acceptance_rate_breakdown_purchases;
    public static int delivery_ua_pay_in_installments_installments_amount = com.fixeads.olxportugal.R.plurals.delivery_ua_pay_in_installments_installments_amount;
    public static int jobs_jh_featured_employers_locations_counter_format = com.fixeads.olxportugal.R.plurals.jobs_jh_featured_employers_locations_counter_format;
    public static int jobs_jh_featured_employers_open_positions_counter_format = com.fixeads.olxportugal.R.plurals.jobs_jh_featured_employers_open_positions_counter_format;
    /**
     * The five bulk delivery filter labels are plain R.string ids.
     */
    public static int bulk_delivery_filters_title = com.fixeads.olxportugal.R.string.bulk_delivery_filters_title;
    public static int bulk_delivery_filter_with_delivery_added = com.fixeads.olxportugal.R.string.bulk_delivery_filter_with_delivery_added;
    public static int bulk_delivery_filter_with_delivery = com.fixeads.olxportugal.R.string.bulk_delivery_filter_with_delivery;
    public static int bulk_delivery_filter_with_delivery_not_added = com.fixeads.olxportugal.R.string.bulk_delivery_filter_with_delivery_not_added;
    public static int bulk_delivery_filter_without_delivery = com.fixeads.olxportugal.R.string.bulk_delivery_filter_without_delivery;
    /**
     * The last three ids are plurals again.
     */
    public static int x_ads_for_you = com.fixeads.olxportugal.R.plurals.x_ads_for_you;
    public static int check_n_ads_from_this_seller = com.fixeads.olxportugal.R.plurals.check_n_ads_from_this_seller;
    public static int jobs_af_cp_information = com.fixeads.olxportugal.R.plurals.jobs_af_cp_information;
}
