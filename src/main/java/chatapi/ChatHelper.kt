package chatapi

import kotlinx.coroutines.flow.Flow

/**
 * The chat core as the app drives it (ChatHelperImpl): the unread counters, the socket on login and
 * logout, and the conversation in front.
 */
interface ChatHelper {
    fun getCountersFlow(): Flow<Int>

    suspend fun onLogin()

    suspend fun onLogout()

    fun connectIfConfigured()

    fun setActiveConversation(id: String?)

    fun shouldUpdateActiveConversation(id: String?): Boolean
}
