/*
 * Hosts the home feed Compose content in a fragment and pushes one-off events into it through
 * rendezvous channels exposed as flows: scroll-to-top requests from the ChatScreen interface, and
 * a category id read from the activity intent on resume. A search action bundle in the intent goes
 * to the navigator instead. Handled extras are removed so a later resume does not replay them.
 */
package com.norravia.homefeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import categories.CategoriesProvider
import com.norravia.common.core.Country
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.homefeed.compose.HomeFeedContent
import javax.inject.Inject
import app.fragments.JobAdHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import screens.ChatScreen

class HomeFeedFragment : HomeFeedBaseFragment(), ChatScreen {

    /**
     * With no buffer, send suspends until the content collects the value, and receiveAsFlow hands
     * each event to only one collector.
     */
    private val scrollToTopChannel = Channel<Unit>(Channel.RENDEZVOUS)
    private val scrollToTopFlow = scrollToTopChannel.receiveAsFlow()

    private val categoryChannel = Channel<String?>(Channel.RENDEZVOUS)
    private val categoryFlow = categoryChannel.receiveAsFlow()

    @Inject
    lateinit var homeFeedNavDelegate: HomeFeedNavigator

    @Inject
    lateinit var categoriesProvider: CategoriesProvider

    @Inject
    lateinit var jobAdHelper: JobAdHelper

    @Inject
    lateinit var country: Country

    override fun scrollToTop() {
        // send can suspend, so it runs in lifecycleScope, which cancels a still-pending event when
        // the fragment is destroyed.
        lifecycleScope.launch {
            scrollToTopChannel.send(Unit)
        }
    }

    override fun onResume() {
        super.onResume()
        // A name the provider cannot resolve sends nothing, but the extra is still removed.
        activity?.intent?.getStringExtra("home.category")?.run {
            val category = categoriesProvider.getCategory(this)
            category?.run {
                lifecycleScope.launch {
                    // this@run is the resolved category, so its id is sent rather than the raw
                    // extra string.
                    categoryChannel.send(this@run.id)
                }
            }
            activity?.intent?.removeExtra("home.category")
        }
        activity?.intent?.getBundleExtra("home.search.action")?.let {
            homeFeedNavDelegate.navigateTo(this, it)
            activity?.intent?.removeExtra("home.search.action")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle rather than to window
            // detachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            withOlxTheme {
                HomeFeedContent(
                    modifier = Modifier.fillMaxSize(),
                    scrollToTopFlow = scrollToTopFlow,
                    categoriesFlow = categoryFlow,
                    onCategoryContentClick = { url -> homeFeedNavDelegate.navigateToUrl(this@HomeFeedFragment, url) },
                    onSearchActionClick = { navigationAction -> homeFeedNavDelegate.navigateTo(this@HomeFeedFragment, navigationAction) },
                    onAdContentClick = { ad, touchPoint -> jobAdHelper.openAd(ad, context, touchPoint) },
                    country = country,
                )
            }
        }
    }
}
