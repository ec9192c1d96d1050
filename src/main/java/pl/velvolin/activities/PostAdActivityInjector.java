/*
 * Each static method assigns one dependency directly to a field of the given PostAdActivity. None
 * of them checks for null or reads another field, so the calls can come in any order, and a repeat
 * call simply replaces the stored value.
 */
package pl.velvolin.activities;

import com.norravia.common.util.BugTracker;
import com.norravia.common.util.Tracker2;

import config.ConfigurationPreference;

import core.util.UserSession;

import dispatchers.AppCoroutineDispatchers;

public abstract class PostAdActivityInjector {
    public static void injectBugTracker(PostAdActivity activity, BugTracker bugTracker) {
        activity.bugTracker = bugTracker;
    }

    public static void injectConfigurationPreference(PostAdActivity activity, ConfigurationPreference configurationPreference) {
        activity.configurationPreference = configurationPreference;
    }

    public static void injectDispatchers(PostAdActivity activity, AppCoroutineDispatchers dispatchers) {
        activity.dispatchers = dispatchers;
    }

    /**
     * A primitive is copied in, so unlike the reference fields this one cannot be null.
     */
    public static void injectIsFirstPost(PostAdActivity activity, boolean isFirstPost) {
        activity.isFirstPost = isFirstPost;
    }

    public static void injectTracker(PostAdActivity activity, Tracker2 tracker) {
        activity.tracker = tracker;
    }

    public static void injectUserSession(PostAdActivity activity, UserSession userSession) {
        activity.userSession = userSession;
    }
}
