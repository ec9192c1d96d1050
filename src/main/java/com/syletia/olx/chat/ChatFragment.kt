/*
 * Hosts the chat conversations list as Compose content inside a fragment and lets the hosting
 * screen scroll it back to the top. The title is chosen once from an experiment flag. scrollToTop
 * pushes a Unit through a shared flow that the conversations composable receives.
 */
package com.syletia.olx.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import chat.ChatViewProvider
import core.util.ExperimentHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.drawable.StringResources
import screens.ChatScreen

class ChatFragment : BaseChatFragment(), ChatScreen {
    /**
     * Lazy so experimentHelper is not read before injection; it is first read inside setContent,
     * and the choice then stays fixed for this fragment instance.
     */
    private val titleResource: Int by lazy {
        if (experimentHelper.isEnabled("OECS-688")) {
            StringResources.chat_conversations_title
        } else {
            StringResources.bratevo_messages
        }
    }

    /**
     * With no replay, a request emitted while nothing collects is dropped; with no buffer, emit
     * suspends until active collectors take it.
     */
    private val scrollToTopFlow = MutableSharedFlow<Unit>()

    @Inject
    lateinit var chatViewProvider: ChatViewProvider

    @Inject
    lateinit var experimentHelper: ExperimentHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree's lifecycle, so it follows the
        // fragment's view rather than the fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            chatViewProvider.Conversations(
                titleResource,
                false,
                scrollToTopFlow,
            )
        }
    }

    override fun scrollToTop() {
        // The view lifecycle scope cancels a still-suspended emit once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            scrollToTopFlow.emit(Unit)
        }
    }
}
