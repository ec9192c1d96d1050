package strings;

/* This app's string resource ids (com.fixeads.olxportugal.R.string) under the name these files use. */
public final class StringResources {
    public static int location_whole_country = com.fixeads.olxportugal.R.string.location_whole_country;
    public static int location_last_used = com.fixeads.olxportugal.R.string.location_last_used;
    public static int location_regions = com.fixeads.olxportugal.R.string.location_regions;
    public static int recommended = com.fixeads.olxportugal.R.string.recommended;
    public static int cv_settings_headline = com.fixeads.olxportugal.R.string.cv_settings_headline;
    public static int cv_settings_subtitle = com.fixeads.olxportugal.R.string.cv_settings_subtitle;
    public static int phone_number = com.fixeads.olxportugal.R.string.phone_number;
    public static int jobs_posting_bio_auth_input_phone_tip = com.fixeads.olxportugal.R.string.jobs_posting_bio_auth_input_phone_tip;
    public static int jobs_posting_bio_auth_postpone = com.fixeads.olxportugal.R.string.jobs_posting_bio_auth_postpone;
    public static int cv_redirection_description = com.fixeads.olxportugal.R.string.cv_redirection_description;
    public static int cp_ma_go_to_cp = com.fixeads.olxportugal.R.string.cp_ma_go_to_cp;
    public static int cv_upload_settings = com.fixeads.olxportugal.R.string.cv_upload_settings;
    public static int wallet_forever = com.fixeads.olxportugal.R.string.wallet_forever;
    public static int post_paid_monthly_spending = com.fixeads.olxportugal.R.string.post_paid_monthly_spending;
    public static int post_paid_monthly_limit_template = com.fixeads.olxportugal.R.string.post_paid_monthly_limit_template;
    public static int wallet_balance = com.fixeads.olxportugal.R.string.wallet_balance;
    public static int wallet_wallet = com.fixeads.olxportugal.R.string.wallet_wallet;
    public static int wallet_refunds = com.fixeads.olxportugal.R.string.wallet_refunds;
    public static int wallet_points = com.fixeads.olxportugal.R.string.wallet_points;
    public static int wallet_top_up = com.fixeads.olxportugal.R.string.wallet_top_up;
    public static int wallet_available_points = com.fixeads.olxportugal.R.string.wallet_available_points;
    public static int invoices_item_amount = com.fixeads.olxportugal.R.string.invoices_item_amount;
    public static int invoices_item_details = com.fixeads.olxportugal.R.string.invoices_item_details;
    public static int invoices_item_download = com.fixeads.olxportugal.R.string.invoices_item_download;
    public static int invoices_item_due_date = com.fixeads.olxportugal.R.string.invoices_item_due_date;
    public static int invoices_item_issue_date = com.fixeads.olxportugal.R.string.invoices_item_issue_date;
    public static int invoices_item_number = com.fixeads.olxportugal.R.string.invoices_item_number;
    public static int invoices_item_payment_id_template = com.fixeads.olxportugal.R.string.invoices_item_payment_id_template;
    public static int invoices_placeholder_heading = com.fixeads.olxportugal.R.string.invoices_placeholder_heading;
    public static int invoices_placeholder_text = com.fixeads.olxportugal.R.string.invoices_placeholder_text;
    public static int services_booking_property_location = com.fixeads.olxportugal.R.string.services_booking_property_location;
    public static int services_booking_property_location_details = com.fixeads.olxportugal.R.string.services_booking_property_location_details;
    public static int services_booking_enter_address_manually = com.fixeads.olxportugal.R.string.services_booking_enter_address_manually;
    public static int dac7_profile_section_button_text = com.fixeads.olxportugal.R.string.dac7_profile_section_button_text;
    public static int dac7_profile_section_create_report_header = com.fixeads.olxportugal.R.string.dac7_profile_section_create_report_header;
    public static int dac7_profile_section_create_report_paragraph = com.fixeads.olxportugal.R.string.dac7_profile_section_create_report_paragraph;
    public static int dac7_profile_section_header = com.fixeads.olxportugal.R.string.dac7_profile_section_header;
    public static int dac7_profile_section_learn_more_link_text = com.fixeads.olxportugal.R.string.dac7_profile_section_learn_more_link_text;
    public static int dac7_profile_section_paragraph_one = com.fixeads.olxportugal.R.string.dac7_profile_section_paragraph_one;
    public static int dac7_profile_section_paragraph_two = com.fixeads.olxportugal.R.string.dac7_profile_section_paragraph_two;
    public static int dac7_profile_section_paragraph_three = com.fixeads.olxportugal.R.string.dac7_profile_section_paragraph_three;
    public static int dac7_profile_section_see_details = com.fixeads.olxportugal.R.string.dac7_profile_section_see_details;
    public static int dac7_profile_section_send_report_header = com.fixeads.olxportugal.R.string.dac7_profile_section_send_report_header;
    public static int dac7_profile_section_send_report_paragraph = com.fixeads.olxportugal.R.string.dac7_profile_section_send_report_paragraph;
}
