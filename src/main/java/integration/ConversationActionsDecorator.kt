package integration

import androidx.compose.runtime.Composable
import com.norravia.chat.core.models.ChatConversation
import kotlinx.coroutines.flow.Flow

/** Adds actions to the conversation's actions sheet (an optional feature). */
interface ConversationActionsDecorator {
    @Composable
    fun DecoratedActions(onSelected: () -> Unit, onError: () -> Unit)

    interface Factory {
        fun create(chatConversation: Flow<ChatConversation>): ConversationActionsDecorator
    }
}
