/*
 * Holds resource ids as static int fields that code reads by name: nine intercom_params_ entries
 * and one intercom_segmentation_events entry. The numbers are opaque resource ids with no meaning
 * beyond lookup.
 */
package com.norravia.tracker.intercom;

public abstract class IntercomParamResources {
    public static int intercom_params_ad_page = 2130903044;
    public static int intercom_params_bundles_confirmpaid = 2130903045;
    public static int intercom_params_delivery = 2130903046;
    public static int intercom_params_favourite_ad_click = 2130903047;
    public static int intercom_params_favourite_search_save = 2130903048;
    public static int intercom_params_listing_home = 2130903049;
    public static int intercom_params_my_olx = 2130903050;
    public static int intercom_params_posting_success = 2130903051;
    public static int intercom_params_reply_chat_sent = 2130903052;
    public static int intercom_segmentation_events = 2130903053;
}
