package gi

import androidx.compose.runtime.Composable

/**
 * The block and report rows of a conversation's actions (written from its implementation,
 * BlockReportConversationActionsProviderImpl, and its caller, ChatConversationActionsDecoratorImpl).
 */
interface BlockReportActionsProvider {
    @Composable
    fun ConversationActions(
        conversationId: String,
        adId: String,
        respondentId: String,
        blocked: Boolean,
        canCustomize: Boolean,
        withDescription: Boolean,
        isBuyer: Boolean,
        onSelected: () -> Unit,
        onError: () -> Unit,
    )
}
