/*
 * Turns notification hub UI actions into analytics calls on the injected NotificationHubAnalytics,
 * each method sending one event or page view under a fixed key from the companion object. Most
 * methods send only a key, while a few attach a properties map, such as the badge counter, the
 * displayed message ids with an optional filter, or a single clicked id wrapped in a list. Fetch
 * errors are sent only when the throwable passes isRecoverable, and boolean flags choose between
 * two event keys. The class holds no state, so its methods can be called in any order.
 */
package app.notificationhub.analytics

import com.syletia.comms.notificationhub.NotificationHubAnalytics
import errors.isRecoverable

class NotificationHubTracker(
    private val config: NotificationHubAnalytics,
) {
    fun trackHubOpened() {
        config.trackAnalyticsEvent(eventKey = EVENT_NOTIFICATION_HUB_OPENED)
    }

    fun trackIconDisplayed(counter: String) {
        // The counter is sent unchanged as a string under the badge_counter key.
        config.trackAnalyticsEvent(
            eventKey = EVENT_NOTIFICATION_HUB_ICON_DISPLAYED,
            properties = mapOf(NOTIFICATION_BADGE_COUNTER to counter),
        )
    }

    fun trackOnboardingMessageDisplayed() {
        config.trackAnalyticsEvent(eventKey = EVENT_NOTIFICATION_HUB_ONBOARDING_MESSAGE_DISPLAYED)
    }

    fun trackOnboardingMessageClicked() {
        config.trackAnalyticsEvent(eventKey = EVENT_NOTIFICATION_HUB_ONBOARDING_MESSAGE_CLICKED)
    }

    fun trackFetchError(throwable: Throwable, isNotification: Boolean) {
        // A throwable for which isRecoverable returns false is dropped without sending any event.
        if (throwable.isRecoverable()) {
            // When isNotification is true the fetching-error key is used, and when it is false the
            // item-error key is used.
            val eventKey = if (isNotification) {
                EVENT_NOTIFICATION_HUB_NOTIFICATIONS_FETCHING_ERROR
            } else {
                EVENT_NOTIFICATION_HUB_NOTIFICATIONS_ITEM_ERROR
            }
            config.trackAnalyticsEvent(eventKey = eventKey)
        }
    }

    /**
     * @param trackingIds string list of provider messageIds
     * @param filterUsed filter used by user to query messages
     */
    fun trackAllMessagesDisplayed(trackingIds: List<String>, filterUsed: String?) {
        val trackingIdsPair = PROVIDER_UNIQUE_MESSAGE_ID to trackingIds
        // A null filter yields a null pair here, so listOfNotNull leaves the filter key out
        // instead of sending a null value; for example, a null filter with ids [a, b] gives only
        // provider_unique_message_id mapped to [a, b].
        val filterUsedPair =
            filterUsed?.let {
                NOTIFICATION_HUB_FILTER_USED to it
            }
        val properties = listOfNotNull(
            trackingIdsPair,
            filterUsedPair,
        ).toMap()

        // This is sent as a page view in the notification hub category, not as an event, which
        // sets it apart from the other message calls.
        config.trackAnalyticsPage(
            pageName = EVENT_NOTIFICATION_HUB_ALL_MESSAGES_DISPLAYED,
            pageCategory = PAGE_CATEGORY_NOTIFICATION_HUB,
            properties = properties,
        )
    }

    /**
     * @param trackingId tracking id of the clicked message
     */
    fun trackMessageClicked(trackingId: String) {
        // The single id is wrapped in a list so that this property has the same shape as the id
        // list in trackAllMessagesDisplayed.
        val properties =
            mapOf(PROVIDER_UNIQUE_MESSAGE_ID to listOf(trackingId))
        config.trackAnalyticsEvent(
            eventKey = EVENT_NOTIFICATION_HUB_MESSAGE_CLICKED,
            pageCategory = PAGE_CATEGORY_NOTIFICATION_HUB,
            properties = properties,
        )
    }

    fun trackMessageReadState(isRead: Boolean) {
        // True sends the mark-as-read key and false sends the mark-as-unread key, with no
        // properties.
        val event = if (isRead) {
            EVENT_NOTIFICATION_HUB_MESSAGE_MARK_AS_READ
        } else {
            EVENT_NOTIFICATION_HUB_MESSAGE_MARK_AS_UNREAD
        }
        config.trackAnalyticsEvent(eventKey = event)
    }

    fun trackMessageViewDetails() {
        config.trackAnalyticsEvent(eventKey = EVENT_NOTIFICATION_HUB_MESSAGE_VIEW_DETAILS)
    }

    fun trackLoginPageViewed() {
        // This is sent as a page view with no category and no properties.
        config.trackAnalyticsPage(pageName = EVENT_NOTIFICATION_HUB_LOGIN_PAGE_VIEWED)
    }

    companion object {
        private const val EVENT_NOTIFICATION_HUB_OPENED = "notification_hub_opened"
        private const val EVENT_NOTIFICATION_HUB_ICON_DISPLAYED = "notification_hub_icon_displayed"
        private const val NOTIFICATION_BADGE_COUNTER = "badge_counter"
        private const val EVENT_NOTIFICATION_HUB_ONBOARDING_MESSAGE_DISPLAYED =
            "notification_hub_onboarding_message_displayed"
        private const val EVENT_NOTIFICATION_HUB_ONBOARDING_MESSAGE_CLICKED =
            "notification_hub_onboarding_message_clicked"
        private const val EVENT_NOTIFICATION_HUB_NOTIFICATIONS_FETCHING_ERROR =
            "notification_hub_notifications_fetching_error"
        private const val EVENT_NOTIFICATION_HUB_NOTIFICATIONS_ITEM_ERROR =
            "notification_hub_notifications_item_error"
        private const val PROVIDER_UNIQUE_MESSAGE_ID = "provider_unique_message_id"
        private const val NOTIFICATION_HUB_FILTER_USED = "notification_hub_filter_used"
        private const val EVENT_NOTIFICATION_HUB_ALL_MESSAGES_DISPLAYED = "notification_hub_all_messages_displayed"
        private const val PAGE_CATEGORY_NOTIFICATION_HUB = "notification_hub"
        private const val EVENT_NOTIFICATION_HUB_MESSAGE_CLICKED = "notification_hub_message_clicked"
        private const val EVENT_NOTIFICATION_HUB_MESSAGE_MARK_AS_READ = "notification_hub_message_mark_as_read"
        private const val EVENT_NOTIFICATION_HUB_MESSAGE_MARK_AS_UNREAD = "notification_hub_message_mark_as_unread"
        private const val EVENT_NOTIFICATION_HUB_MESSAGE_VIEW_DETAILS = "notification_hub_message_view_details"
        private const val EVENT_NOTIFICATION_HUB_LOGIN_PAGE_VIEWED = "notification_hub_login_page"
    }
}
