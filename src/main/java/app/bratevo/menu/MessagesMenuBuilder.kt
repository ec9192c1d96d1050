/*
 * Builds the messages section with one item per message type and an unread-count badge on the
 * inbox only. The header title depends on an experiment, which is read lazily once per builder
 * instance.
 */
package app.bratevo.menu

import app.drawable.StringResources
import com.norravia.bratevo.impl.domain.model.MessagesMenuItemType
import core.util.ExperimentHelper
import bratevo.menu.MessagesBrateVoMenuContentItem
import bratevo.menu.BrateVoBadge
import bratevo.menu.BrateVoMenuHeaderItem
import bratevo.menu.withHeaderItem

class MessagesMenuBuilder(
    experimentHelper: ExperimentHelper,
) {
    /**
     * Resolved on the first createSection call and then cached, so a later experiment change is
     * not seen by this instance; the constructor parameter is captured by the lambda rather than
     * stored.
     */
    private val title: Int by lazy {
        when {
            experimentHelper.isEnabled("OECS-688") -> StringResources.chat_conversations_title
            else -> StringResources.bratevo_messages
        }
    }

    fun buildItems(inboxUnreadMessages: Int) = MessagesMenuItemType.values().map {
        MessagesBrateVoMenuContentItem(
            title = getTitleRes(it),
            itemType = it,
            badge = createBadge(it, inboxUnreadMessages),
        )
    }.withHeaderItem(createSection())

    private fun createSection() = BrateVoMenuHeaderItem(
        title = title,
    )

    private fun getTitleRes(itemType: MessagesMenuItemType) = when (itemType) {
        MessagesMenuItemType.MESSAGES_INBOX -> StringResources.bratevo_inbox
        MessagesMenuItemType.MESSAGES_ARCHIVE -> StringResources.chat_conversations_trash
    }

    private fun createBadge(itemType: MessagesMenuItemType, inboxUnreadMessages: Int): BrateVoBadge? = when (itemType) {
        // A count of 5 gives a badge reading "5"; zero or a negative count gives no badge, and the
        // archive never has one.
        MessagesMenuItemType.MESSAGES_INBOX -> inboxUnreadMessages.takeIf { it > 0 }?.toString()
        else -> null
    }?.let {
        BrateVoBadge(text = it)
    }
}
