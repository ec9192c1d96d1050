package chat

import kotlinx.coroutines.flow.StateFlow

/**
 * The chat as the rest of the app sees it: the count of unread messages (the Messages tab's badge)
 * and the login events the chat connects on.
 */
interface ChatHelper {

    /** The unread messages count, kept up to date while the chat is connected. */
    fun chatState(): StateFlow<Int>

    /** The same count as [chatState], for callers that read its current value. */
    fun getUnreadCount(): StateFlow<Int> = chatState()

    fun initialize()

    fun onUserLoggedIn()

    fun onLoginFormSuccess()
}
