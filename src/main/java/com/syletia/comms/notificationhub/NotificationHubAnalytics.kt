package com.syletia.comms.notificationhub

import android.content.Intent

/**
 * Kotlin form of NotificationHubAnalytics.java (its decompiled form, whose default-argument
 * bridge Kotlin callers can't use). Callbacks the notification hub uses to ask the host about
 * feature state and consent, report errors, and build settings and deep-link intents.
 */
interface NotificationHubAnalytics {
    /** The host's language, as the hub's string lookup (LocaleStringResolver) reads it. */
    fun getOnCloseAction(): () -> String

    fun isConsentGiven(): Boolean

    fun isNotificationHubEnabled(): Boolean

    fun isTrackingEnabled(): Boolean

    fun reportError(throwable: Throwable)

    fun createSettingsIntent(): Intent

    fun trackAnalyticsEvent(eventKey: String, pageCategory: String? = null, properties: Map<String, Any>? = null)

    fun trackAnalyticsPage(pageName: String, pageCategory: String? = null, properties: Map<String, Any>? = null)

    fun buildDeepLinkIntent(deepLink: String): Intent
}
