/*
 * Creates the NotificationCore in NotificationModule from a base URL, a logging switch, a
 * CredentialsExchange and a BugTracker; the arguments keep their order and value, and Dagger's
 * check throws if the module returns null.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.auth.CredentialsExchange;
import com.norravia.common.util.BugTracker;
import com.syletia.comms.notificationhub.core.NotificationCore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotificationCoreProvider implements Factory {
    public static NotificationCore provideNotificationCore(String baseUrl, boolean logEnabled, CredentialsExchange credentialsExchange, BugTracker bugTracker) {
        return Preconditions.checkNotNullFromProvides(NotificationModule.Companion.notificationCore(baseUrl, logEnabled, credentialsExchange, bugTracker));
    }
}
