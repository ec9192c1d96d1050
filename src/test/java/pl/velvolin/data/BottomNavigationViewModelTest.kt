/*
 * Builds a BottomNavigationViewModel from the application's generated component plus two local
 * helpers, then drives it through onNavigationItemClicked and refreshData and reads back its
 * events flow, selectedItemState and loginRequests. JUnit makes a new test object for each test
 * method, so every test starts from a fresh view model with Home as the selected tab. A click's
 * Boolean result tells whether the tab switched: false for PostAd and Messages, which only emit an
 * action, and true for Favorites.
 */
package pl.velvolin.data

import app.injection.AppComponent
import app.injection.parts.bottomNavTracker
import app.injection.parts.chatHelper
import app.injection.parts.userSession
import app.injection.parts.viewTypeStore
import bratevo.CountersDataProvider
import com.fixeads.olxportugal.R
import com.norravia.common.models.bratevo.OrderCounters
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.navigation.compose.NavigationItem
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The bottom bar's rules: which clicks switch the tab, which open another screen instead. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationViewModelTest {

    /**
     * The Robolectric application is cast to GeneratedComponentManagerHolder to reach its
     * generated component as AppComponent, which supplies the session, tracker, view-type store
     * and chat helper.
     */
    private val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
    /**
     * Its factory returns a new empty LinkedHashMap, and the Favorites test checks that the
     * favorite id's entry becomes the current controller.
     */
    private val filters = ParamFieldsControllerHelper { LinkedHashMap() }
    /**
     * Every fetch throws, so the last test can get the default OrderCounters only if a logged-out
     * refresh does not rely on a fetch.
     */
    private val failingCounters = object : CountersDataProvider {
        override suspend fun fetchCounters(): OrderCounters = error("counters unavailable")
    }
    private val viewModel = BottomNavigationViewModel(
        failingCounters, app.userSession(), filters, app.bottomNavTracker(), app.viewTypeStore(), app.chatHelper(),
    )

    @Test
    fun postAdOpensThePostingScreenAndKeepsTheTab() {
        assertFalse(viewModel.onNavigationItemClicked(NavigationItem.PostAd))

        // first() suspends until the view model emits an action, and runBlocking waits for it, so
        // the click must have emitted one.
        assertEquals(BottomNavigationViewModel.BottomNavAction.LaunchPostAd, runBlocking { viewModel.events.first() })
        assertEquals(NavigationItem.Home, viewModel.selectedItemState.value)
    }

    @Test
    fun messagesWhileLoggedOutAsksForALoginAndKeepsTheTab() {
        // No sign-in is saved in this test, so Messages is handled as a logged-out click.
        assertFalse(viewModel.onNavigationItemClicked(NavigationItem.Messages))

        assertEquals(BottomNavigationViewModel.BottomNavAction.LaunchMessagesLogin, runBlocking { viewModel.events.first() })
        assertEquals(NavigationItem.Home, viewModel.selectedItemState.value)
    }

    @Test
    fun favoritesSelectsTheTabAndItsSearchFilters() {
        assertTrue(viewModel.onNavigationItemClicked(NavigationItem.Favorites))

        assertEquals(NavigationItem.Favorites, viewModel.selectedItemState.value)
        assertSame(filters.get(R.id.favorite), filters.controller())
    }

    @Test
    fun loggedOutCountersAreTheDefaultsWithoutAFetch() {
        viewModel.refreshData()
        // Idling the main looper runs the work that refreshData queued there before loginRequests
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(OrderCounters(), viewModel.loginRequests.value)
    }
}
