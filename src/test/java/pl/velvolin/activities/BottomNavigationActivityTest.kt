package pl.velvolin.activities

import android.os.Looper
import app.navigation.IntentFactory
import com.norravia.homefeed.HomeFeedFragment
import com.norravia.navigation.compose.NavigationItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/*
 * Job 2: the main screen opens on the home tab's feed; the favourites intent switches tabs; the
 * post-ad item opens posting instead of a tab.
 */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationActivityTest {

    /** Runs what closing the screen left on the main looper, where Compose's one dispatcher waits for it (see NotificationHubActivityTest). */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun mainIntentOpensHomeFeedAndTabIntentsSwitchTabs() {
        StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NavigationItem.Home, activity.bottomNavigationViewModel.selectedItemState.value)
        // The home graph's host is shown, at its start destination.
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        assertEquals("bottomNavigation#${com.fixeads.olxportugal.R.xml.home}", host.tag)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFeedFragment)

        controller.newIntent(IntentFactory.createFavoriteAdsIntent(context))
        assertEquals(NavigationItem.Favorites, activity.bottomNavigationViewModel.selectedItemState.value)
        shadowOf(Looper.getMainLooper()).idle()
        // The favourites graph's host is the one shown.
        assertEquals("bottomNavigation#${com.fixeads.olxportugal.R.xml.favorite}", activity.supportFragmentManager.primaryNavigationFragment?.tag)

        activity.bottomNavigationViewModel.onNavigationItemClicked(NavigationItem.PostAd)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(IntentFactory.createPostAdIntent(activity).action, shadowOf(activity).nextStartedActivity.action)
        assertEquals(NavigationItem.Favorites, activity.bottomNavigationViewModel.selectedItemState.value)
    }
}
