package cw

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.ViewModelStoreOwner

/** The chat's views for other screens (written from its implementation, wiring's OlxChatViewProviderImpl). */
interface OlxChatViewProvider {
    /** One row of a conversation's actions sheet. */
    @Composable
    fun ConversationActionRow(imageVector: ImageVector, @StringRes labelRes: Int, enabled: Boolean, onClick: () -> Unit)

    /** A new chat input living in [viewModelStoreOwner]'s store. */
    fun createChatInputProvider(
        viewModelStoreOwner: ViewModelStoreOwner,
        adId: String?,
        conversationId: String?,
        categoryType: String?,
        withAttachments: Boolean,
        withBackButton: Boolean,
    ): ChatInputProvider
}
