/*
 * Mirrors string ids from the app's R.string under the same names, for code in the ue0 package.
 * Each field is a non-final static int copied from R when the class initializes, so callers read
 * it at run time.
 */
package ue0;

import com.fixeads.olxportugal.R;

/* String resource ids, under the name the code gives them. */
public abstract class StringRes {
    /**
     * Each value is an id, not text: a Context or Resources lookup turns it into the string for
     * the current locale and configuration. An id missing from the resources makes this class fail
     * to compile.
     */
    public static int ad_details_edit_ad = R.string.ad_details_edit_ad;
    public static int post_ad_activity_title = R.string.post_ad_activity_title;
    public static int delivery_seller_take_rate_fee_info_url = R.string.delivery_seller_take_rate_fee_info_url;
    public static int got_it = R.string.got_it;
    public static int ad_preview = R.string.ad_preview;
    public static int forward = R.string.forward;
    public static int rm_old_rating_help_url = R.string.rm_old_rating_help_url;
    public static int rm_old_rating_shutdown_help_url = R.string.rm_old_rating_shutdown_help_url;
    public static int srt_rating_improve_url = R.string.srt_rating_improve_url;
    public static int srt_feedback_help_url = R.string.srt_feedback_help_url;
    public static int photos_capture_new = R.string.photos_capture_new;
    public static int brand_name = R.string.brand_name;
    public static int adjust_app_token = R.string.adjust_app_token;
    public static int deeplinking_protocol = R.string.deeplinking_protocol;
    public static int parts_type_taxonomy = R.string.parts_type_taxonomy;
    /**
     * The host ids and the ones beside them are plain string resources as well, so their text can
     * differ by resource qualifier like any other string.
     */
    public static int host = R.string.host;
    public static int mhost = R.string.mhost;
    public static int sslhost = R.string.sslhost;
    public static int wwwhost = R.string.wwwhost;
    public static int parts_compatibility_title = R.string.parts_compatibility_title;
    public static int parts_compatibility_empty_list_msj = R.string.parts_compatibility_empty_list_msj;
    public static int tag_label_template = R.string.tag_label_template;
    public static int photos_server_photo_handling_error = R.string.photos_server_photo_handling_error;
    public static int photos_retry_download = R.string.photos_retry_download;
    public static int photo_max = R.string.photo_max;
    public static int privilege_grant_privileges = R.string.privilege_grant_privileges;
    public static int privilege_permissions_could_be_granted_in_app_settings = R.string.privilege_permissions_could_be_granted_in_app_settings;
    public static int privilege_show_settings = R.string.privilege_show_settings;
}
