/*
 * Opens the ad page in Robolectric against the stub server and attaches FeedbackMenuObserver by
 * hand. It then drives the options menu to check that the rate-seller item starts FeedbackActivity
 * with the seller's name and tracking ids. The ad is fetched from the stub service, renamed and
 * put into the current-ads controller before the page starts, so the page and the observer work on
 * the same ad.
 */
package feedback.menu

import android.view.Window
import android.widget.PopupMenu
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.currentAdsController
import app.injection.parts.offersRestService
import app.navigation.IntentFactory
import app.rating.Ids
import com.norravia.velrafen.feedback.FeedbackTrackingInfo
import com.norravia.velrafen.feedback.ui.FeedbackActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.activities.AdActivity
import stubserver.StubServer
import tracking.TrackerSession

/** The transaction feedback form from the ad page's developer menu (AdFragment adds FeedbackMenuObserver in a developer build). */
@RunWith(RobolectricTestRunner::class)
class SellerFeedbackMenuTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun idle() = StartApp.closeScreens()

    @Test
    fun rateTheSellerOpensTheFormAboutTheAdsSeller() {
        StubServer.start()
        // Overwriting the seller's name lets the extra read from the form's intent be told apart
        // from whatever the stub returns.
        val ad = runBlocking { component.offersRestService().getAd("1001") }.data!!.let { it.copy(user = it.user.copy(name = "Rui Costa")) }
        component.currentAdsController().ads = listOf(ad)
        val page = StartApp.screen(Robolectric.buildActivity(AdActivity::class.java, IntentFactory.createAdIntent(app, "1001", null, 1, true))).setup().get()
        // BuildFlags.DEV is off in this build, so the observer is added here as the page adds it.
        page.lifecycle.addObserver(FeedbackMenuObserver(page, ad, TrackerSession { "1" }))
        // The PopupMenu only supplies an empty Menu. onCreatePanelMenu fills it the way the system
        // would for the options panel.
        val menu = PopupMenu(page, page.window.decorView).menu
        page.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        val item = menu.findItem(Ids.action_rate_seller)
        assertEquals("Rate the seller", item.title.toString())
        page.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
        // The form is not launched; the shadow records the intent the page started, and its extras
        // are read from it.
        val form = shadowOf(page).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, form.component?.className)
        assertEquals("Rui Costa", form.getStringExtra("seller_name"))
        val tracking = form.getParcelableExtra<FeedbackTrackingInfo>("tracking_info")!!
        // The three ids come from three sources: the session lambda's user id, the ad's user id,
        // and the ad id the page was opened with.
        assertEquals(listOf("1", ad.user.id, "1001"), listOf(tracking.userId, tracking.feedbackUserId, tracking.adUuid))
    }
}
