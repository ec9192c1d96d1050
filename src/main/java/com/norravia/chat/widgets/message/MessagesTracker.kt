/*
 * Holds the current ad tracking context and a shared list of message ids, and sends
 * question-displayed and option-selected analytics events through Tracker2 with that context
 * attached to each event.
 */
package com.norravia.chat.widgets.message

import com.norravia.common.util.Tracker2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import messagewidget.MessageWidget
import tracking.track

class MessagesTracker(private val tracker: Tracker2) {
    /**
     * Events read this field when sent, so their ad, seller and category values come from whatever
     * data was last passed to updateTrackingData, or the defaults before any call.
     */
    private var trackingData: MessageWidget.MessageTrackingData = DefaultTrackingData()

    private val mutableIds = MutableStateFlow<List<String>>(emptyList())
    /**
     * Read-only view of the id list; collectors receive each replacement list.
     */
    val readOnlyIds = mutableIds.asStateFlow()

    fun updateTrackingData(data: MessageWidget.MessageTrackingData) {
        trackingData = data
    }

    fun trackMessageDisplayed(eventName: String, conversationId: String, questionId: String) {
        tracker.track(eventName) {
            track("chat_question_id" to questionId)
            track("conversation_id" to conversationId)
            track("ad_id" to trackingData.adId)
            track("seller_id" to trackingData.sellerId)
            track("cat_l1_name" to trackingData.categoryName)
        }
    }

    fun trackOptionSelected(eventName: String, conversationId: String, questionId: String, optionId: String) {
        // Same fields as trackMessageDisplayed plus the chosen option id.
        tracker.track(eventName) {
            track("chat_option_id" to optionId)
            track("chat_question_id" to questionId)
            track("conversation_id" to conversationId)
            track("ad_id" to trackingData.adId)
            track("seller_id" to trackingData.sellerId)
            track("cat_l1_name" to trackingData.categoryName)
        }
    }

    fun updateIds(ids: List<String>) {
        // Retries compareAndSet until it succeeds; the new list replaces the old one whatever it
        // held.
        do {
            val tracked = mutableIds.value
        } while (!mutableIds.compareAndSet(tracked, ids))
    }

    /**
     * Overrides nothing, so every value it reports is the interface's default.
     */
    private class DefaultTrackingData : MessageWidget.MessageTrackingData
}
