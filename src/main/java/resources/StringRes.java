/*
 * Exposes a broad set of string resource ids from the imported R under package resources, covering
 * messages, button labels, hosts and URLs; every field is an id that needs Resources.getString or
 * a similar call to become text.
 */
package resources;

import com.fixeads.olxportugal.R;

/* String resource ids, under the name the code gives them. */
public abstract class StringRes {
    /**
     * Fields are public and non-final, so they are set once when the class loads and are read at
     * run time instead of being inlined as constants.
     */
    public static int about_app_claim = R.string.about_app_claim;
    public static int account_delete_error_confirmation_text = R.string.account_delete_error_confirmation_text;
    public static int account_delete_success_confirmation_text = R.string.account_delete_success_confirmation_text;
    public static int active_for = R.string.active_for;
    public static int ad_is_not_active = R.string.ad_is_not_active;
    public static int ad_is_not_active_found_similar_ads_in = R.string.ad_is_not_active_found_similar_ads_in;
    public static int ad_removed_by_moderator = R.string.ad_removed_by_moderator;
    public static int ad_show_phone_limit_popup_note_message = R.string.ad_show_phone_limit_popup_note_message;
    public static int ad_show_phone_limit_popup_note_title = R.string.ad_show_phone_limit_popup_note_title;
    public static int all_photos = R.string.all_photos;
    public static int app_update_new_version_available = R.string.app_update_new_version_available;
    public static int app_update_no_thanks = R.string.app_update_no_thanks;
    public static int app_update_update = R.string.app_update_update;
    public static int apply = R.string.apply;
    /**
     * The base URL and host entries are string resources too, so resource qualifiers can give
     * their values per build or locale while the ids stay fixed.
     */
    public static int base_help_url = R.string.base_help_url;
    public static int categories_base_url = R.string.categories_base_url;
    public static int content_base_url = R.string.content_base_url;
    public static int default_host = R.string.default_host;
    public static int delivery_acceptance_rate_info_url = R.string.delivery_acceptance_rate_info_url;
    public static int delivery_status_and_rejection_status = R.string.delivery_status_and_rejection_status;
    public static int devhost = R.string.devhost;
    public static int discount = R.string.discount;
    /**
     * Same id as res.StringRes.error_default; both read R.string.error_default.
     */
    public static int error_default = R.string.error_default;
    public static int go_to = R.string.go_to;
    public static int in_app_update_downloaded = R.string.in_app_update_downloaded;
    public static int in_app_update_restart = R.string.in_app_update_restart;
    public static int parts_category_taxonomy = R.string.parts_category_taxonomy;
    public static int posting_services_base_url = R.string.posting_services_base_url;
    public static int ready = R.string.ready;
    /**
     * Like the others, these hold only ids; the strings behind them are read at run time.
     */
    public static int rtb_hash = R.string.rtb_hash;
    public static int rtb_prefix = R.string.rtb_prefix;
    public static int this_ad_is_no_longer_available = R.string.this_ad_is_no_longer_available;
}
