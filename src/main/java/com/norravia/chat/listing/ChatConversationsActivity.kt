package com.norravia.chat.listing

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.fixeads.olxportugal.R
import com.norravia.chat.design.ChatTheme
import com.norravia.chat.listing.ui.ChatConversationsContent
import kotlinx.coroutines.flow.emptyFlow

/** The buying and selling conversations as a screen of their own (the Messages tab draws them through ChatViewProvider). */
class ChatConversationsActivity : ChatConversationsActivityBase() {
    private val viewModel: ChatConversationsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ChatTheme { ChatConversationsContent(viewModel, getString(R.string.chat_conversations_title), true, emptyFlow()) } }
    }
}
