package chat

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow

/**
 * The chat with an ad's owner as a view embedded in another screen (written from its caller, the job ad screen's
 * JobAdExternalViewsHelper): the message input and the events it reports.
 */
interface ChatView {
    val messageSent: Flow<Unit>
    val loginNeeded: Flow<Unit>
    val backButtonClicked: Flow<Unit>
    val conversationLimitReached: Flow<Unit>

    @Composable
    fun ChatInput()

    fun showChatInput(show: Boolean)
}
