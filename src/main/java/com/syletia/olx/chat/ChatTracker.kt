/*
 * Turns chat UI and messaging events into analytics calls on Tracker2. track picks a tracking id
 * from the event's action and then either records a screen view or sends an asynchronous event.
 * Each trackEvent and trackFraudEvent call fills the ad id, conversation id and touch point
 * through the shared helpers at the bottom. Fraud-warning actions get ids that differ for buyer
 * and seller. The constructor's isBuyer and CurrentAdsController are used only for the
 * first-message event, while other role decisions read the conversation carried by each event.
 */
package com.syletia.olx.chat

import ads.CurrentAdsController
import analytics.conversation_id
import com.norravia.chat.eventbus.ChatEvent
import com.norravia.chat.eventbus.ChatEvent.Action
import com.norravia.common.util.Tracker2
import tracking.TrackingScope
import tracking.ad_details
import tracking.ad_id
import tracking.ad_status
import tracking.business_status
import tracking.seller_id

/**
 * isBuyer is fixed for each instance and feeds only business_status; trackFraudEvent shadows it
 * with a value taken from each event.
 */
class ChatTracker(private val tracker: Tracker2, private val isBuyer: Boolean, private val currentAdsController: CurrentAdsController) {

    /**
     * Dispatches on event.action; any action not listed falls to the empty else branch and sends
     * nothing.
     */
    fun track(event: ChatEvent) {
        when (event.action) {
            // Screen view for an open conversation: it gets the ad and conversation ids but no
            // touch point, and ad_status receives null when the event has no ad.
            Action.ConversationDisplayed -> tracker.trackScreen("my_messages_conversation") {
                populateEventData(this, event)
                ad_status(event.ad?.status)
            }
            // The list screen is recorded with no parameters taken from the event.
            Action.ConversationsListDisplayed -> tracker.trackScreen("my_messages")
            Action.ConversationBackArrowClick -> trackEvent(event, "back_arrow_click")
            Action.ConversationAdClick -> trackEvent(event, "ad_page_click")
            Action.ConversationSettingsMenuClick -> trackEvent(event, "my_messages_settings_click")
            Action.ConversationScrollDownButtonClick -> trackEvent(event, "my_messages_conversation_scroll")
            Action.ConversationTypingIndicatorDisplayed -> trackEvent(event, "typing_indicator_displayed")
            // Role falls back to buyer when the event has no conversation, unlike trackFraudEvent,
            // which falls back to seller.
            Action.ConversationSendAnswerMessageSuccess -> trackEvent(event, "my_messages_sent") {
                putUserRole(it, event.conversation?.isBuyer ?: true)
                putCategoryL1Name(it, event.ad?.categoryName)
            }
            // Ad details come from CurrentAdsController, looked up by the same id that
            // populateEventData writes afterwards, and are skipped when it returns null.
            // business_status gets false for a missing ad, together with the instance-level
            // isBuyer.
            Action.ConversationSendInitialMessageSuccess -> trackEvent(event, "reply_chat_sent") {
                val adId = getAdId(event)
                currentAdsController.getAd(adId)?.let { ad -> it.ad_details(ad) }
                it.seller_id(event.ad?.userId)
                it.business_status(event.ad?.isBusiness ?: false, isBuyer)
            }
            Action.ConversationsListItemContextMenuOpen -> trackEvent(event, "my_messages_settings_longpress")
            Action.ConversationUndeliveredMessageDeleteClick -> trackEvent(event, "undelivered_delete")
            Action.ConversationUndeliveredMessageResendClick -> trackEvent(event, "undelivered_resend")
            Action.ConversationsListItemUnbookmark -> trackEvent(event, "my_messages_remove_from_favourite")
            Action.ConversationsListItemBookmark -> trackEvent(event, "my_messages_add_to_favourite")
            // Many actions share my_messages_settings_valid and differ only in the value passed to
            // trackAction; for example, list untrash and conversation untrash both send unarchive.
            Action.ConversationsListItemUntrash -> trackEvent(event, "my_messages_settings_valid") {
                it.trackAction(it, "unarchive")
            }
            Action.ConversationsListItemRemove -> trackEvent(event, "my_messages_settings_valid") {
                it.trackAction(it, "delete")
            }
            Action.ConversationsListItemRemoveConfirm -> trackEvent(event, "my_messages_settings_valid") {
                it.trackAction(it, "delete_confirm")
            }
            Action.ConversationUserUnblock -> trackEvent(event, "unblock_user_click") {
                it.trackAction(it, "unblock_user")
            }
            Action.ConversationsListItemTrash -> trackEvent(event, "my_messages_settings_valid") {
                it.trackAction(it, "archive")
            }
            Action.ConversationActionTrash -> trackEvent(event, "my_messages_settings_valid") {
                it.trackAction(it, "archive")
            }
            Action.ConversationActionBookmark -> trackEvent(event, "my_messages_settings_valid") {
                it.trackAction(it, "observe")
            }
            Action.ConversationActionUnbookmark -> trackEvent(event, "my_messages_settings_valid") {
                it.trackAction(it, "unobserve")
            }
            Action.ConversationActionRemove -> trackEvent(event, "my_messages_settings_valid") {
                it.trackAction(it, "delete")
            }
            Action.ConversationActionUntrash -> trackEvent(event, "my_messages_settings_valid") {
                it.trackAction(it, "unarchive")
            }
            Action.ConversationUserProfileClick -> trackEvent(event, "my_messages_settings_valid") {
                it.trackAction(it, "user_ads")
            }
            // Filter clicks share my_messages_filter_valid, and the action value names the chosen
            // filter.
            Action.ConversationsListBuyingFilterClick -> trackEvent(event, "my_messages_filter_valid") {
                it.trackAction(it, "otherAds")
            }
            Action.ConversationsListSellingFilterClick -> trackEvent(event, "my_messages_filter_valid") {
                it.trackAction(it, "myAds")
            }
            Action.ConversationsListTrashIconClick -> trackEvent(event, "my_messages_filter_valid") {
                it.trackAction(it, "archived")
            }
            Action.ConversationsListBookmarkIconClick -> trackEvent(event, "my_messages_filter_valid") {
                it.trackAction(it, "observed")
            }
            // File type is added only when extras hold a String under the file type key; otherwise
            // filetype stays unset.
            Action.InputAttachmentUploadSuccess -> trackEvent(event, "attachment_upload_select_success") { scope ->
                (event.extras["chat_event_file_type_key"] as String?)?.let {
                    putFileType(scope, it)
                }
            }
            // The five fraud actions go to trackFraudEvent, which picks buyer or seller ids
            // itself.
            Action.FraudTooltipDisplayed -> trackFraudEvent(event)
            Action.FraudTooltipAcceptClick -> trackFraudEvent(event)
            Action.FraudTooltipDeclineClick -> trackFraudEvent(event)
            Action.FraudMaskingWarningDisplayed -> trackFraudEvent(event)
            Action.FraudMaskingWarningRevealed -> trackFraudEvent(event)
            // Attachment entry points share attachment_add_click and are told apart by the action
            // value.
            Action.InputAddImageAttachmentClick -> trackEvent(event, "attachment_add_click") {
                it.trackAction(it, "photo_gallery")
            }
            Action.InputAddCameraAttachmentClick -> trackEvent(event, "attachment_add_click") {
                it.trackAction(it, "camera_icon")
            }
            Action.InputExpandButtonClick -> trackEvent(event, "attachment_add_click") {
                it.trackAction(it, "input_plus")
            }
            Action.ShareLocationClick -> trackEvent(event, "share_location_click")
            Action.ShareLocationSuccess -> trackEvent(event, "share_location_sent")
            Action.WebsocketMessageReceived -> trackEvent(event, "websocket_new_message")
            Action.InputAddFileAttachmentClick -> trackEvent(event, "attachment_add_click") {
                it.trackAction(it, "paper_clip")
            }
            Action.InputAddAttachmentClick -> trackEvent(event, "attach_files_click")
            Action.EmptyScreenRandomAdLinkClick -> trackEvent(event, "conversations_random_ad_link")
            Action.EmptyScreenPostingLinkClick -> trackEvent(event, "conversations_posting_link")
            Action.EmptyScreenSearchLinkClick -> trackEvent(event, "conversations_search_link")
            else -> {
                // other actions are not tracked
            }
        }
    }

    /**
     * Sends an asynchronous event; trackData is a suspend lambda so that it can run inside
     * trackAsync's block.
     */
    private fun trackEvent(
        event: ChatEvent,
        trackingId: String,
        trackData: (suspend (TrackingScope) -> Unit)? = null
    ) {
        tracker.trackAsync(trackingId) {
            // The caller's data is written first, so populateEventData then sets the ad and
            // conversation ids last. addTouchPoint can also see any touch_point_page the caller
            // already put.
            trackData?.invoke(this)
            populateEventData(this, event)
            addTouchPoint(this, event)
        }
    }

    private fun trackFraudEvent(event: ChatEvent) {
        // The role here comes from the event, and a missing conversation counts as seller. For
        // example, FraudTooltipDisplayed with no conversation sends seller_chat_pii_data_warning.
        val isBuyer = event.conversation?.isBuyer ?: false
        val trackingId = when (event.action) {
            Action.FraudTooltipDisplayed -> {
                if (isBuyer) {
                    "chat_pii_data_warning"
                } else {
                    "seller_chat_pii_data_warning"
                }
            }

            Action.FraudTooltipAcceptClick -> {
                if (isBuyer) {
                    "chat_pii_data_warning_approve"
                } else {
                    "seller_chat_pii_data_warning_approve"
                }
            }

            Action.FraudTooltipDeclineClick -> {
                if (isBuyer) {
                    "chat_pii_data_warning_no_risk"
                } else {
                    "seller_chat_pii_data_warning_no_risk"
                }
            }

            Action.FraudMaskingWarningDisplayed -> {
                if (isBuyer) {
                    "chat_masking_pii_data_warning"
                } else {
                    "seller_chat_masking_pii_data_warning"
                }
            }

            Action.FraudMaskingWarningRevealed -> {
                if (isBuyer) {
                    "chat_masking_pii_data_warning_approve"
                } else {
                    "seller_chat_masking_pii_data_warning_approve"
                }
            }

            else -> null
        }

        // A non-fraud action yields null and sends nothing; track itself routes only the five
        // fraud actions here.
        trackingId ?: return

        tracker.trackAsync(trackingId) {
            // Category is set before the shared ids and touch point; a null category name adds
            // nothing.
            putCategoryL1Name(this, event.ad?.categoryName)
            populateEventData(this, event)
            addTouchPoint(this, event)
        }
    }

    private fun populateEventData(scope: TrackingScope, event: ChatEvent) {
        // The extras value overrides the conversation's own id; a non-String value under that key
        // makes the as String? cast throw ClassCastException.
        val conversationId: String? = event.extras["chat_event_conversation_id_key"] as String?
            ?: event.conversation?.id
        val adId = getAdId(event)
        scope.ad_id(adId)
        scope.conversation_id(conversationId)
    }

    private fun putUserRole(scope: TrackingScope, isBuyer: Boolean) {
        scope.params["user_role"] = if (isBuyer) "buyer" else "seller"
    }

    /**
     * Touch point comes only from extras, and an existing touch_point_page param is kept rather
     * than overwritten.
     */
    private fun addTouchPoint(scope: TrackingScope, event: ChatEvent) {
        val touchPoint = event.extras["chat_event_touch_point_page_key"] as String?
        if (touchPoint != null && scope.params["touch_point_page"] == null) {
            scope.setTouchPoint(scope, touchPoint)
        }
    }

    private fun putCategoryL1Name(scope: TrackingScope, value: String?) {
        value?.let { scope.params["cat_l1_name"] = value }
    }

    /**
     * The extras id wins over event.ad.id; with neither present, null goes to ad_id and to the
     * CurrentAdsController lookup.
     */
    private fun getAdId(event: ChatEvent): String? {
        return event.extras["chat_event_ad_id_key"] as String?
            ?: event.ad?.id
    }

    /**
     * A null value leaves filetype unset; the one caller already passes a non-null string.
     */
    private fun putFileType(scope: TrackingScope, value: String?) {
        value?.let { scope.params["filetype"] = it }
    }
}
