/*
 * Provides the NotificationHubAnalytics that NotificationModule builds from a Context, BugTracker,
 * Tracker, UserSession and PreferredLanguageResolver. Each is forwarded as received, so the module
 * alone decides how they combine, and a null result throws NullPointerException.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import com.norravia.common.util.BugTracker;
import com.norravia.common.util.Tracker;
import com.syletia.comms.notificationhub.NotificationHubAnalytics;

import core.util.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import language.PreferredLanguageResolver;

public abstract class NotificationHubProvider implements Factory {
    public static NotificationHubAnalytics provideNotificationHub(Context context, BugTracker bugTracker, Tracker tracker, UserSession userSession, PreferredLanguageResolver preferredLanguageResolver) {
        return Preconditions.checkNotNullFromProvides(NotificationModule.Companion.notificationHub(context, bugTracker, tracker, userSession, preferredLanguageResolver));
    }
}
