/*
 * Declares asynchronous fetch calls: one for configuration with no argument, and nine that each
 * take one string argument.
 */
package app.service;

import kotlin.coroutines.Continuation;

public interface VelvaTecConfigHelper {

    /**
     * Each method uses the JVM form of a Kotlin suspend function: it returns either the result or
     * the coroutine-suspended marker, and in the second case it later delivers the result through
     * the continuation.
     */
    Object fetchConfig(Continuation continuation);

    Object fetchComments(String str, Continuation continuation);

    Object fetchFeed(String str, Continuation continuation);

    Object fetchFollowers(String str, Continuation continuation);

    Object fetchHistory(String str, Continuation continuation);

    Object fetchNotifications(String str, Continuation continuation);

    Object fetchPlaylist(String str, Continuation continuation);

    Object fetchProfile(String str, Continuation continuation);

    Object fetchSearchResults(String str, Continuation continuation);

    Object fetchSettings(String str, Continuation continuation);
}
