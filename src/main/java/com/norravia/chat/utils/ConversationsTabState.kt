package com.norravia.chat.utils

import android.content.SharedPreferences
import com.norravia.chat.listing.ChatConversationsTab
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The conversation lists' tab to show next (a conversation opened from a link selects the tab
 * it belongs to), kept in [preferences]; [handled] says a link has chosen it.
 */
class ConversationsTabState(private val preferences: SharedPreferences) {
    val handled = AtomicBoolean(false)

    /** The tab shown last (the conversation lists keep it), null before one was kept. */
    var conversationsTab: ChatConversationsTab?
        get() = preferences.getString(KEY_TAB, null)?.let { name -> ChatConversationsTab.entries.firstOrNull { it.name == name } }
        @JvmName("keepConversationsTab") set(value) { value?.let(::setConversationsTab) }

    fun setConversationsTab(tab: ChatConversationsTab) {
        preferences.edit().putString(KEY_TAB, tab.name).apply()
    }

    private companion object {
        const val KEY_TAB = "chat_conversations_tab"
    }
}
