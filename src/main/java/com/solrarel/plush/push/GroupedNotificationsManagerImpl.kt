/*
 * Keeps in-memory records of pushed notifications and thread lines per group key, and keeps each
 * group's summary notification in step with them. Adding or removing entries updates the maps,
 * cancels thread notifications tagged group key plus thread key with id 1, then calls
 * updateSummary. updateSummary either cancels the id-0 summary when nothing remains or builds one
 * through the factory and posts it with wrapped intents. updateThread only appends lines and posts
 * nothing.
 */
package com.solrarel.plush.push

import android.content.Context
import app.notification.layout.PushThread
import app.notification.util.NotificationSender
import com.solrarel.plush.RepositoryModule
import com.solrarel.plush.layout.PlushFactory
import com.solrarel.plush.model.PushExtras
import log.Logger

open class GroupedNotificationsManagerImpl(
    private val context: Context,
    private val notificationUtil: NotificationSender = RepositoryModule.getDependencies().getNotificationUtil(),
    private val plushFactory: PlushFactory? = null
) : GroupedNotificationsManager {


    /**
     * Entries are keyed by (thread key, id), so re-adding the same pair replaces its extras; inner
     * maps keep insertion order, so values come out oldest first.
     */
    private val notificationsByGroup = mutableMapOf<String, MutableMap<Pair<String, Int>, PushExtras>>()
    private val threadsByGroup = mutableMapOf<String, MutableMap<String, PushThread>>()
    /**
     * The constructor factory wins over the configured one; a null result is cached too, so this
     * instance then never posts a summary.
     */
    private val factoryLazy = lazy { plushFactory ?: RepositoryModule.config?.factory }

    override fun getNotifications(groupKey: String): Collection<PushExtras> {
        return notificationsByGroup[groupKey]?.values ?: emptyList()
    }

    override fun addNotification(id: Int, extras: PushExtras?) {
        if (extras === null) {
            return
        }
        val groupKey = extras.groupKey
        val threadKey = extras.threadKey

        val pair = Pair(threadKey, id)
        val map = notificationsByGroup[groupKey] ?: mutableMapOf()
        map[pair] = extras
        notificationsByGroup[groupKey] = map
        // An empty group key is stored, but updateSummary ignores it.
        updateSummary(groupKey)
    }

    override fun updateThread(pushExtras: PushExtras) {
        val threadKey = pushExtras.threadKey
        val groupKey = pushExtras.groupKey
        // Pushes without a thread key add no line; otherwise the group and thread maps are created
        // on demand.
        if (threadKey.isNotEmpty()) {
            if (!threadsByGroup.containsKey(groupKey)) {
                threadsByGroup[groupKey] = mutableMapOf()
            }
            if (threadsByGroup[groupKey]?.containsKey(threadKey) == false) {
                threadsByGroup[groupKey]?.put(threadKey, PushThread(threadKey))
            }
            threadsByGroup[groupKey]?.get(threadKey)?.addLine(pushExtras.alert)
        }
    }


    override fun clearGroup(groupKey: String) {
        notificationsByGroup.remove(groupKey)
        if (threadsByGroup.containsKey(groupKey)) {
            threadsByGroup.remove(groupKey)
        }
        // Both maps are already cleared, so this cancels the group's summary.
        updateSummary(groupKey)
    }

    override fun removeThread(groupKey: String, threadKey: String) {
        threadsByGroup[groupKey]?.remove(threadKey)
        if (threadsByGroup[groupKey]?.isEmpty() == true) {
            threadsByGroup.remove(groupKey)
        }
        notificationUtil.cancelNotification(context, groupKey + threadKey, 1)
        // Only the ("t", 1) entry goes; an entry added as ("t", 5) stays and keeps the summary
        // alive.
        removeNotificationFromGroup(groupKey, threadKey)
        updateSummary(groupKey)
    }

    override fun getThreads(groupKey: String): Map<String, PushThread> {
        return threadsByGroup[groupKey] ?: emptyMap()
    }

    override fun removeNotification(groupKey: String, threadKey: String, id: Int) {
        val pair = Pair(threadKey, id)
        // The group is dropped once its last item goes, so later reads see it as missing.
        notificationsByGroup[groupKey]?.let { pushExtras ->
            pushExtras.remove(pair)
            if (pushExtras.isNotEmpty()) {
                notificationsByGroup[groupKey] = pushExtras
            } else {
                notificationsByGroup.remove(groupKey)
            }
        }
        // Uses id 1 whatever id was passed.
        notificationUtil.cancelNotification(context, groupKey + threadKey, 1)
        updateSummary(groupKey)
    }

    private fun removeNotificationFromGroup(groupKey: String, threadKey: String) {
        // Thread notifications are shown with id 1
        notificationsByGroup[groupKey]?.remove(Pair(threadKey, 1))
        if (notificationsByGroup[groupKey]?.isEmpty() == true) {
            notificationsByGroup.remove(groupKey)
        }
    }

    open fun updateSummary(groupKey: String) {
        if (groupKey.isNotEmpty()) {
            val pushExtras = notificationsByGroup[groupKey]?.values
            if (pushExtras.isNullOrEmpty()) {
                notificationUtil.cancelNotification(context, groupKey, 0)
            } else {
                val pushItems = pushExtras.toList()
                // An exception is logged and treated like a null result: nothing is posted and the
                // existing summary stays.
                val notification = runCatching {
                    getFactory()?.createSummaryNotification(pushItems, 0, groupKey)
                }.onFailure { throwable ->
                    Logger.logError(Logger.formatError(throwable), "GroupedNotificationsManagerImpl::displayGroupNotification", "CREATE_SUMMARY_NOTIFICATION_ERROR")
                }.getOrNull()
                if (notification !== null) {
                    // The deeplink comes from the oldest remaining entry; isGroup true makes the
                    // intents carry pn_is_group and a forced pn_dismissible.
                    val notificationIntentParameters = NotificationIntentParameters(
                        0,
                        groupKey,
                        null,
                        pushItems.first().groupDeeplink,
                        true
                    )
                    val factory = NotificationIntentFactory.getFactory()
                    // The factory's own intents go inside the new ones as an extra.
                    notification.contentIntent = factory.createContentIntent(context, notificationIntentParameters, notification.contentIntent)
                    notification.deleteIntent = factory.createDeleteIntent(context, notificationIntentParameters, notification.deleteIntent)

                    notificationUtil.postNotification(context, groupKey, 0, notification)
                }
            }
        }
    }

    private fun getFactory() = factoryLazy.value
}
