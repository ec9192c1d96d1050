package com.solrarel.plush.push

import android.content.Context
import app.notification.layout.PushThread
import com.solrarel.plush.model.PushExtras

/**
 * Tracks grouped push notifications in memory per group key, with entries per thread key and id,
 * and refreshes the group summary (id 0) as they change.
 */
interface GroupedNotificationsManager {

    companion object {
        private var instance: GroupedNotificationsManager? = null
        /**
         * Lazily creates one shared instance on first call; the context passed then is kept for
         * later callers, and the check is not synchronized, so concurrent first calls can each
         * build one.
         */
        fun getManager(context: Context): GroupedNotificationsManager {
            if (instance == null) {
                instance = GroupedNotificationsManagerImpl(context)
            }
            // Safe to assert because the branch above assigns whenever it was null.
            return instance!!
        }
    }

    /**
     * Returns the notifications of a grouped notification.
     * @param groupKey The group key for the notification.
     */
    fun getNotifications(groupKey: String): Collection<PushExtras>

    /**
     * Adds a notification to the grouped notifications.
     * @param id The notification id.
     * @param extras The push extras for the notification.
     */
    fun addNotification(id: Int, extras: PushExtras?)

    /**
     * Update a thread in a grouped notification.
     * @param pushExtras The push extras to update a thread with.
     */
    fun updateThread(pushExtras: PushExtras)

    /**
     * Clears a grouped notification.
     * @param groupKey The group key for a grouped notification.
     */
    fun clearGroup(groupKey: String)

    /**
     * Removes a thread in a grouped notification.
     * @param groupKey The group key for a grouped notification.
     * @param threadKey The thread key to remove.
     */
    fun removeThread(groupKey: String, threadKey: String)

    /**
     * Returns the threads of a grouped notification, keyed by thread key.
     * @param groupKey The group key for a grouped notification.
     */
    fun getThreads(groupKey: String): Map<String, PushThread>

    /**
     * Removes a notification from a grouped notification.
     * @param groupKey The group key for a grouped notification.
     * @param threadKey The thread key to remove.
     * @param id The notification id to remove.
     */
    fun removeNotification(groupKey: String, threadKey: String, id: Int)
}
