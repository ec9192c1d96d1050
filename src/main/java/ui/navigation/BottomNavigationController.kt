package ui.navigation

import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.StateFlow
import navigation.R
import screens.ChatScreen

/**
 * Internal controller which does the bookkeeping of when to show and hide navigation hosts for each
 * bottom tab
 */
internal class BottomNavigationController(
    private val activity: AppCompatActivity,
    private val navGraphIds: List<Int>,
    private val containerId: Int,
) {

    val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    /**
     * Maps a graph id to the fragment tag of its host.
     */
    private val navHostTags = SparseArray<String>()

    /**
     * Keeps track of the current selected Tab
     */
    private var currentTag: String? = ""

    var onNavigatedListener: (navController: NavController) -> Unit = { }

    /**
     * A tag is derived from the graph id, so a host re-attached after recreation is found again by
     * the same tag.
     */
    private fun tagFor(graphId: Int) = "bottomNavigation#$graphId"

    fun getOrCreateNavHost(graphId: Int): NavHostFragment {
        val tag = tagFor(graphId)

        // An existing host found by tag is reused, so repeated calls never add a second host for
        // the same graph.
        return fragmentManager.findFragmentByTag(tag) as? NavHostFragment
            ?: NavHostFragment.create(graphId).also {
                fragmentManager.beginTransaction()
                    .add(containerId, it, tag)
                    .commitNow()
            }
    }

    /**
     * Returns null when no graph handles the activity intent.
     */
    fun findStartDestinationId(): Int? {
        // Hosts are created lazily, only up to the first one that handles the intent
        val hostWithIntent: NavHostFragment? = navGraphIds
            .asSequence()
            .map { getOrCreateNavHost(it) }
            .find { it.navController.handleDeepLink(activity.intent) }

        // The graph id of the host that handled the intent is the tab to select.
        val intentDestinationId = hostWithIntent?.navController?.graph?.id
        return intentDestinationId
    }

    fun selectTab(destinationId: Int): Boolean {
        // Get the tag corresponding to the destination
        val tag = navHostTags.get(destinationId)

        // Returns false when the tab is already shown, so the listener is not notified again.
        if (currentTag == tag) {
            // If we're already selected, return
            return false
        }

        // Get the NavHostFragment for the tab
        val host = fragmentManager.findFragmentByTag(tag) as NavHostFragment

        fragmentManager.beginTransaction().apply {
            // Add the tab switch animations to the transaction
            setCustomAnimations(
                R.anim.nav_default_enter_anim,
                R.anim.nav_default_exit_anim,
                R.anim.nav_default_pop_enter_anim,
                R.anim.nav_default_pop_exit_anim
            )
            attach(host)
            setPrimaryNavigationFragment(host)

            // Detach the host of every other tab
            for (i in 0 until navHostTags.size()) {
                val t = navHostTags.valueAt(i)
                if (t != tag) {
                    // Every tag in navHostTags belongs to a host added in initTabs, so the
                    // fragment is expected to exist.
                    val f = requireNotNull(fragmentManager.findFragmentByTag(t))
                    detach(f)
                }
            }

            setReorderingAllowed(true)
            commit()

            // Update the current Tab
            currentTag = tag
        }

        // Now notify our navigation listener of the selected NavController
        onNavigatedListener(host.navController)

        return true
    }

    fun reselectTab(destinationId: Int) {
        // Get the tag corresponding to the destination
        val tag = navHostTags.get(destinationId)

        // Get the NavHostFragment for the tab
        val host = fragmentManager.findFragmentByTag(tag) as NavHostFragment

        // Pop the back stack of the reselected graph
        val navController = host.navController
        // Pops back to the graph's start destination and keeps it, so the tab returns to its first
        // screen.
        val didPop = navController.popBackStack(navController.graph.startDestinationId, false)

        // When nothing was popped the user is already at the root, and the reselection goes to the
        // current screen.
        if (!didPop) {
            // Nothing to pop: let the current screen react to the reselection
            (currentFragment(fragmentManager) as? ChatScreen)?.scrollToTop()
        }
    }

    /**
     * Creates a navigation host for each graph in [navGraphIds] and shows the one whose graph id is
     * [initialSelectedDestinationId].
     */
    internal fun initTabs(
        initialSelectedDestinationId: Int,
        selectedNavController: StateFlow<NavController?>
    ) {
        navGraphIds.forEachIndexed { index, navGraphId ->
            val tag = tagFor(navGraphId)

            // Find or create the navigation host fragment
            val navHostFragment = getOrCreateNavHost(navGraphId)

            // Obtain its id
            val graphId = navHostFragment.navController.graph.id

            // Keyed by the graph id read from the controller, which selectTab and reselectTab
            // later receive.
            navHostTags.put(graphId, tag)

            fragmentManager.beginTransaction().apply {
                // Only the initially selected host is attached, and every other host is detached.
                if (initialSelectedDestinationId == graphId) {
                    onNavigatedListener(navHostFragment.navController)
                    attach(navHostFragment)

                    // Only for the first tab
                    if (index == 0) {
                        setPrimaryNavigationFragment(navHostFragment)
                    }
                } else {
                    detach(navHostFragment)
                }
            }.commitNow()
        }

        // Set after the loop so that selecting the same tab straight away is a no-op.
        currentTag = navHostTags.get(initialSelectedDestinationId)

        // If the selected NavController has no current destination, navigate it to its graph id.
        fragmentManager.addOnBackStackChangedListener {
            // This runs in the back stack listener, after the transactions above, and reads the controller value at
            // that point.
            selectedNavController.value?.let { navController ->
                if (navController.currentDestination == null) {
                    navController.navigate(navController.graph.id)
                }
            }
        }
    }
}

/** The screen shown by the selected tab: the current destination of the primary navigation host. */
internal fun currentFragment(fragmentManager: FragmentManager): Fragment? =
    fragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
