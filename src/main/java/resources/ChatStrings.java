package resources;

/* The chat's string resource ids (com.fixeads.olxportugal.R), under the name the chat screens use. */
public final class ChatStrings {
    public static final int chat_attachments_extension_not_supported = com.fixeads.olxportugal.R.string.chat_attachments_extension_not_supported;
    public static final int chat_attachments_file_already_added = com.fixeads.olxportugal.R.string.chat_attachments_file_already_added;
    public static final int chat_attachments_file_size_too_big = com.fixeads.olxportugal.R.string.chat_attachments_file_size_too_big;
    public static final int chat_attachments_limit_reached = com.fixeads.olxportugal.R.string.chat_attachments_limit_reached;
    public static final int chat_attachments_not_loaded_message = com.fixeads.olxportugal.R.string.chat_attachments_not_loaded_message;
    public static final int chat_common_error_message = com.fixeads.olxportugal.R.string.chat_common_error_message;
    public static final int chat_input_placeholder = com.fixeads.olxportugal.R.string.chat_input_placeholder;
    public static final int chat_conversation_actions_delete = com.fixeads.olxportugal.R.string.chat_conversation_actions_delete;
    public static final int chat_conversation_actions_save = com.fixeads.olxportugal.R.string.chat_conversation_actions_save;
    public static final int chat_conversation_actions_save_confirmation = com.fixeads.olxportugal.R.string.chat_conversation_actions_save_confirmation;
    public static final int chat_conversation_actions_trash = com.fixeads.olxportugal.R.string.chat_conversation_actions_trash;
    public static final int chat_conversation_actions_trash_confirmation = com.fixeads.olxportugal.R.string.chat_conversation_actions_trash_confirmation;
    public static final int chat_conversation_actions_unsave = com.fixeads.olxportugal.R.string.chat_conversation_actions_unsave;
    public static final int chat_conversation_actions_unsave_confirmation = com.fixeads.olxportugal.R.string.chat_conversation_actions_unsave_confirmation;
    public static final int chat_conversation_actions_untrash = com.fixeads.olxportugal.R.string.chat_conversation_actions_untrash;
    public static final int chat_conversation_actions_untrash_confirmation = com.fixeads.olxportugal.R.string.chat_conversation_actions_untrash_confirmation;
    public static final int chat_conversation_context_unavailable_message = com.fixeads.olxportugal.R.string.chat_conversation_context_unavailable_message;
    public static final int chat_conversation_sent_successfully_message = com.fixeads.olxportugal.R.string.chat_conversation_sent_successfully_message;
    public static final int chat_conversations_empty = com.fixeads.olxportugal.R.string.chat_conversations_empty;
    public static final int chat_conversations_trash_empty = com.fixeads.olxportugal.R.string.chat_conversations_trash_empty;
    public static final int chat_date_yesterday_label = com.fixeads.olxportugal.R.string.chat_date_yesterday_label;
    public static final int chat_error_json_parsing = com.fixeads.olxportugal.R.string.chat_error_json_parsing;
    public static final int chat_error_no_internet = com.fixeads.olxportugal.R.string.chat_error_no_internet;
    public static final int chat_input_characters_limit_message = com.fixeads.olxportugal.R.string.chat_input_characters_limit_message;
    public static final int chat_location_not_found_message = com.fixeads.olxportugal.R.string.chat_location_not_found_message;
    public static final int chat_privilege_permissions_could_be_granted_in_app_settings = com.fixeads.olxportugal.R.string.chat_privilege_permissions_could_be_granted_in_app_settings;
    public static final int chat_user_is_online = com.fixeads.olxportugal.R.string.chat_user_is_online;
    public static final int chat_user_last_seen = com.fixeads.olxportugal.R.string.chat_user_last_seen;
    public static final int chat_user_last_seen_today = com.fixeads.olxportugal.R.string.chat_user_last_seen_today;
    public static final int chat_user_last_seen_yesterday = com.fixeads.olxportugal.R.string.chat_user_last_seen_yesterday;
    public static final int chat_conversation_fraud_warning_message_from_buyer_description = com.fixeads.olxportugal.R.string.chat_conversation_fraud_warning_message_from_buyer_description;
    public static final int chat_conversation_fraud_warning_message_from_buyer_title = com.fixeads.olxportugal.R.string.chat_conversation_fraud_warning_message_from_buyer_title;
    public static final int chat_conversation_fraud_warning_message_from_seller_description = com.fixeads.olxportugal.R.string.chat_conversation_fraud_warning_message_from_seller_description;
    public static final int chat_conversation_fraud_warning_message_from_seller_title = com.fixeads.olxportugal.R.string.chat_conversation_fraud_warning_message_from_seller_title;
    public static final int chat_conversation_fraud_warning_message_hidden_label = com.fixeads.olxportugal.R.string.chat_conversation_fraud_warning_message_hidden_label;
    public static final int chat_conversation_fraud_warning_message_reveal = com.fixeads.olxportugal.R.string.chat_conversation_fraud_warning_message_reveal;
    public static final int chat_conversation_fraud_warning_tooltip_for_buyer_description = com.fixeads.olxportugal.R.string.chat_conversation_fraud_warning_tooltip_for_buyer_description;
    public static final int chat_conversation_fraud_warning_tooltip_for_buyer_title = com.fixeads.olxportugal.R.string.chat_conversation_fraud_warning_tooltip_for_buyer_title;
    public static final int chat_conversation_fraud_warning_tooltip_for_seller_description = com.fixeads.olxportugal.R.string.chat_conversation_fraud_warning_tooltip_for_seller_description;
    public static final int chat_conversation_fraud_warning_tooltip_for_seller_title = com.fixeads.olxportugal.R.string.chat_conversation_fraud_warning_tooltip_for_seller_title;
    public static final int chat_gm_static_night_url = com.fixeads.olxportugal.R.string.chat_gm_static_night_url;
    public static final int chat_gm_static_url = com.fixeads.olxportugal.R.string.chat_gm_static_url;
}
