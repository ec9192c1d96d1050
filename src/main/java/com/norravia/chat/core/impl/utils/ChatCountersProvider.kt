package com.norravia.chat.core.impl.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.norravia.chat.core.impl.domain.GetCountersUseCase
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import websocket.ChatSettings

/**
 * The user's unread conversations count (the Messages tab's badge): read from the chat service each
 * time the app comes to the foreground and when asked, zero while signed out.
 */
class ChatCountersProvider(
    appLifecycle: Lifecycle,
    private val getCountersUseCase: GetCountersUseCase,
    private val chatSettings: ChatSettings,
) : DefaultLifecycleObserver {

    private val scope = appLifecycle.coroutineScope
    private val unreadCount = MutableStateFlow(0)
    private val refreshing = AtomicBoolean(false)

    init {
        scope.launch { appLifecycle.addObserver(this@ChatCountersProvider) }
    }

    override fun onStart(owner: LifecycleOwner) {
        refreshUnreadCounter()
    }

    fun getUnreadCountFlow(): StateFlow<Int> = unreadCount.asStateFlow()

    /** Reads the count again; unless [forceRefresh], not while a read is already under way. */
    fun refreshUnreadCounter(forceRefresh: Boolean = false) {
        if (!chatSettings.isLoggedIn()) {
            unreadCount.value = 0
            return
        }
        if (!refreshing.compareAndSet(false, true) && !forceRefresh) return
        scope.launch {
            getCountersUseCase().onSuccess { unreadCount.value = it.unread }
            refreshing.set(false)
        }
    }

    fun updateUnreadCount(count: Int) {
        unreadCount.value = count
    }
}
