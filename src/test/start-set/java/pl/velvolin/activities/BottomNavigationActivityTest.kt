package pl.velvolin.activities

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.navigation.IntentFactory
import com.norravia.navigation.compose.NavigationItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Job 2: the main screen with its tabs; the post-ad item opens posting instead of a tab. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationActivityTest {

    @Test
    fun mainIntentOpensHomeAndTabIntentsSwitchTabs() {
        StubServer.start()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup()
        val activity = controller.get()
        assertEquals(NavigationItem.Home, activity.bottomNavigationViewModel.selectedItemState.value)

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
