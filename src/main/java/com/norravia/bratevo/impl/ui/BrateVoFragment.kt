package com.norravia.bratevo.impl.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.norravia.bratevo.impl.ui.content.BrateVoContent
import com.norravia.design.core.compose.withOlxTheme
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import screens.ChatScreen

/**
 * The account tab of the bottom bar (the my_olx graph's start): the account menu of
 * [BrateVoContent]. Selecting the tab again while it is shown scrolls the menu back to the top.
 */
class BrateVoFragment : BrateVoBaseFragment(), ChatScreen {

    /**
     * A rendezvous channel keeps no buffer, so each send suspends inside its lifecycleScope
     * coroutine until the menu receives it, and no reselection is dropped or merged.
     */
    private val scrollToTopChannel = Channel<Unit>(Channel.RENDEZVOUS)
    private val scrollToTopFlow = scrollToTopChannel.receiveAsFlow()

    override fun scrollToTop() {
        lifecycleScope.launch {
            scrollToTopChannel.send(Unit)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposing on the view lifecycle ties the composition to the fragment's view, not the
            // fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            withOlxTheme {
                BrateVoContent(scrollToTopEvents = scrollToTopFlow)
            }
        }
    }
}
