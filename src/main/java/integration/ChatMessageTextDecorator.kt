package integration

import androidx.compose.runtime.Composable
import com.norravia.chat.core.models.ChatConversation

/** Draws some messages of a conversation its own way (an optional feature). */
interface ChatMessageTextDecorator {
    fun canDecorate(text: String): Boolean

    @Composable
    fun DecoratedMessage(text: String)

    interface Factory {
        fun create(chatConversation: ChatConversation): ChatMessageTextDecorator
    }
}
