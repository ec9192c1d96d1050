package chat

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's [ChatHelper] while the chat's own socket and counters (part 09: ChatHelperImpl,
 * ChatCountersProvider, ChatSocket) are not built: the unread count stays zero, so the Messages
 * tab shows no badge, until those join and the app creates them instead.
 */
class UnreadCountChatHelper : ChatHelper {

    private val unreadCount = MutableStateFlow(0)

    override fun chatState(): StateFlow<Int> = unreadCount.asStateFlow()

    override fun initialize() {
    }

    override fun onUserLoggedIn() {
    }

    override fun onLoginFormSuccess() {
    }
}
