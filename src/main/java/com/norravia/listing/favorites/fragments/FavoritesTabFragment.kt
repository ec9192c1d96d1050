/*
 * Hosts the favorites tab as a Compose view and wires its callbacks to injected helpers. Search
 * clicks go to the navigator with this fragment, id and count. Ad clicks go to the job ad helper
 * with the view's context. scrollToTop pushes a Unit into a shared flow that the content collects
 * as refresh events.
 */
package com.norravia.listing.favorites.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.listing.favorites.compose.favorites.FavoritesTabContent
import com.norravia.listing.favorites.search.FragmentNavigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.fragments.JobAdHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import screens.ChatScreen

@AndroidEntryPoint
class FavoritesTabFragment : Hilt_FavoritesTabFragment(), ChatScreen {
    @Inject
    lateinit var elviRioNavDelegate: FragmentNavigator

    @Inject
    lateinit var jobAdHelper: JobAdHelper

    // Emits whenever the favorites list should scroll back to its top.
    private val scrollToTopFlow =
        MutableSharedFlow<Unit>()

    override fun scrollToTop() {
        // emit suspends, so it runs in the view's lifecycle scope, which requires a view to exist.
        // The flow has no replay, so an emit made while nothing collects is lost.
        viewLifecycleOwner.lifecycleScope.launch {
            scrollToTopFlow.emit(Unit)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView {
        val composeView = ComposeView(requireContext())

        composeView.apply {
            // Ties the composition to the view lifecycle, not the fragment, so it is disposed when
            // the view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            withOlxTheme {
                FavoritesTabContent({ searchId, count ->
                    elviRioNavDelegate.openFragment(this@FavoritesTabFragment, searchId, count)
                }, adContent = { ad, touchPoint -> jobAdHelper.openAd(ad, context, touchPoint) }, refreshEvents = scrollToTopFlow)
            }
        }
        return composeView
    }
}
