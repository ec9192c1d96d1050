/*
 * Routes message menu entries to chat screens built by the injected ChatIntents. Both paths record
 * an event with a menu-specific touch point and then start the activity. The inbox gets a title
 * chosen by an experiment flag, while the archive intent is built without a title.
 */
package com.norravia.bratevo.impl.ui.handler

import android.app.Activity
import chat.ChatIntents
import com.norravia.common.util.Tracker2
import com.norravia.bratevo.impl.domain.model.MessagesMenuItemType
import core.util.ExperimentHelper
import app.drawable.StringResources

class MessagesMenuClickHandler(
    private val tracker: Tracker2,
    private val olxChatIntents: ChatIntents,
    experimentHelper: ExperimentHelper
) {

    /**
     * The flag is read once, on the first inbox open, and the result is kept for the lifetime of
     * this handler. Later flag changes do not affect an existing instance.
     */
    private val titleRes: Int by lazy {
        if (experimentHelper.isEnabled("OECS-688")) {
            StringResources.chat_conversations_title
        } else {
            StringResources.bratevo_messages
        }
    }


    fun handleMenuClick(activity: Activity, itemType: MessagesMenuItemType) {
        when (itemType) {
            MessagesMenuItemType.MESSAGES_INBOX -> {
                showMessageInbox(activity)
            }

            MessagesMenuItemType.MESSAGES_ARCHIVE -> {
                showMessageArchive(activity)
            }
        }
    }

    /**
     * The chosen title resource is handed to the inbox intent. Only the inbox path reads it, so
     * the archive path never evaluates the flag.
     */
    private fun showMessageInbox(activity: Activity) {
        tracker.trackEvent("my_messages_click") {
            setTouchPoint("my_messages_menu")
        }
        activity.startActivity(olxChatIntents.inboxIntent(activity, titleRes))
    }

    /**
     * The archive event uses a different name and touch point from the inbox.
     */
    private fun showMessageArchive(activity: Activity) {
        tracker.trackEvent("my_messages_filter_valid") {
            setTouchPoint("my_messages_menu_archived")
        }
        activity.startActivity(olxChatIntents.archiveIntent(activity))
    }

}
