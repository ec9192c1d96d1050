/*
 * Ties the chat session lifecycle to the websocket and the unread counter. Login opens the socket
 * and forces a counter refresh; logout closes the socket, zeroes the counter and notifies an
 * optional listener. Global observers register once at construction, and one counter flow is
 * shared by all callers.
 */
package com.norravia.chat.core.impl

import com.norravia.chat.core.impl.utils.ChatCountersProvider
import com.norravia.chat.core.impl.utils.ChatSessionState
import com.norravia.chat.core.impl.websocket.ChatSocket
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import chatapi.ChatEventBus2
import chatapi.ChatHelper
import chatapi.ChatLogoutListener
import websocket.ConnectionConfig
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

internal class ChatHelperImpl(
    private val chatDatabases: Optional<ChatLogoutListener>,
    private val webSocketService: ChatSocket,
    private val countersProvider: ChatCountersProvider,
    private val activeConversationCache: ChatSessionState,
    private val chatNetworkConfig: ConnectionConfig,
    globalWebsocketObservers: Set<@JvmSuppressWildcards ChatEventBus2>
) : ChatHelper {

    init {
        // register global observers
        globalWebsocketObservers.forEach { it.register() }
    }

    private val countersFlow = countersProvider.getUnreadCountFlow()

    override fun getCountersFlow(): Flow<Int> {
        return countersFlow
    }

    override suspend fun onLogin() {
        // Waits one second before opening the socket; the counter refresh runs only after
        // openConnection returns.
        delay(1000)
        webSocketService.openConnection()
        countersProvider.refreshUnreadCounter(forceRefresh = true)
    }

    override suspend fun onLogout() {
        webSocketService.closeConnection(reason = "logout")
        countersProvider.updateUnreadCount(0)
        // An empty Optional skips the listener call.
        chatDatabases.getOrNull()?.onLogout()
    }

    override fun connectIfConfigured() {
        if (chatNetworkConfig.websocketConfig != null) {
            webSocketService.initialize()
        }
    }

    override fun setActiveConversation(id: String?) {
        // Acts only for a non-null id while the socket is closed; otherwise nothing is refreshed
        // or notified.
        if (id != null && !webSocketService.isConnectionOpen()) {
            countersProvider.refreshUnreadCounter()
            activeConversationCache.notifyConversation(id)
        }
    }

    override fun shouldUpdateActiveConversation(id: String?): Boolean {
        val cachedConversationId = activeConversationCache.getConversationId()
        // With "a" cached, id "b" gives true and id "a" or null gives false; with nothing cached,
        // any id gives true.
        return cachedConversationId == null || (id != null && cachedConversationId != id)
    }

    companion object
}
