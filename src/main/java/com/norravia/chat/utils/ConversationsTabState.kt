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

    fun setConversationsTab(tab: ChatConversationsTab) {
        preferences.edit().putString(KEY_TAB, tab.name).apply()
    }

    private companion object {
        const val KEY_TAB = "chat_conversations_tab"
    }
}
