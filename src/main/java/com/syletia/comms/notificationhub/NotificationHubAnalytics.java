/*
 * Declares what the notification hub needs from its host: consent and feature switches, error
 * reporting, intents for settings and deep links, and tracking of events and pages. The nested
 * defaults class lets callers leave out the label and params of the two tracking calls by marking
 * them in a bit mask.
 */
package com.syletia.comms.notificationhub;

import android.content.Intent;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public interface NotificationHubAnalytics {
    Function0 getOnCloseAction();

    boolean isConsentGiven();

    boolean isNotificationHubEnabled();

    boolean isTrackingEnabled();

    void reportError(Throwable throwable);

    Intent createSettingsIntent();

    void trackAnalyticsEvent(String event, String label, Map params);

    void trackAnalyticsPage(String page, String label, Map params);

    Intent buildDeepLinkIntent(String deepLink);

    abstract class NotificationHubAnalyticsDefaults {
        public static void trackAnalyticsEvent(NotificationHubAnalytics analytics, String event, String label, Map params, int mask, Object marker) {
            // A non-null marker always throws UnsupportedOperationException. Otherwise bit 0x2
            // nulls label and bit 0x4 nulls params. For example, mask 6 sends (event, null, null)
            // and mask 0 sends all three unchanged. No bit touches event, so it is always passed
            // as given.
            if (marker == null) {
                if ((mask & 0x2) != 0)
                    label = null;
                if ((mask & 0x4) != 0)
                    params = null;
                analytics.trackAnalyticsEvent(event, label, params);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackAnalyticsEvent");
        }

        public static void trackAnalyticsPage(NotificationHubAnalytics analytics, String page, String label, Map params, int mask, Object marker) {
            // Works the same as trackAnalyticsEvent: bits 0x2 and 0x4 null label and params, and a
            // non-null marker throws.
            if (marker == null) {
                if ((mask & 0x2) != 0)
                    label = null;
                if ((mask & 0x4) != 0)
                    params = null;
                analytics.trackAnalyticsPage(page, label, params);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackAnalyticsPage");
        }
    }
}
