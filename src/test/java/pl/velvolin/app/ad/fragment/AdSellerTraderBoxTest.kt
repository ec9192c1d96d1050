/*
 * Checks the seller section of the ad page. open fetches an ad from the StubServer through the
 * app's rest service and rewrites its user with a given uuid, other ads enabled and an about text.
 * It then seeds the ad into the current-ads controller and launches AdActivity. tapOtherAds finds
 * the clickable "Other ads from this seller" node across every root StartApp.roots gives and runs
 * its click action. The tests then poll the screen's texts: the company box after the tap, the
 * about text without it when nothing is tapped.
 */
package pl.velvolin.app.ad.fragment

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.currentAdsController
import app.injection.parts.offersRestService
import app.navigation.IntentFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.activities.AdActivity
import stubserver.StubServer

/** The seller section: after "Other ads from this seller" fetches the trader, a business shows its company box. */
@RunWith(RobolectricTestRunner::class)
class AdSellerTraderBoxTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the component of the application Robolectric set up for the
     * running test.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun idle() = StartApp.closeScreens()

    /** The ad page on ad [id], its seller [uuid] with other ads and the about text [about]. */
    private fun open(id: String, uuid: String, about: String?): View {
        StubServer.start()
        val ad = runBlocking { component.offersRestService().getAd(id) }.data!!
        // The ad is copied, so the seller fields the test needs override what the server returned
        // while the rest of the ad stays as served.
        component.currentAdsController().ads = listOf(ad.copy(user = ad.user.copy(uuid = uuid, otherAdsEnabled = true, about = about)))
        val intent = IntentFactory.createAdIntent(app, id, null, 1, true)
        return StartApp.screen(Robolectric.buildActivity(AdActivity::class.java, intent)).setup().get().window.decorView
    }

    private fun tapOtherAds(root: View) {
        var link: SemanticsNode? = null
        // The wait's result is not asserted; if the link never appears, link stays null and the !!
        // below fails the test.
        StartApp.waitUntil { link = clickable(root, "Other ads from this seller"); link != null }
        link!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Returns the first node, in pre-order over each root's unmerged tree, that has a click action
     * and whose own text or a direct child's text is exactly the single label; a label split over
     * several parts or placed deeper does not match.
     */
    private fun clickable(view: View, label: String): SemanticsNode? = StartApp.roots(view).firstNotNullOfOrNull { root ->
        all(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                (listOf(node) + node.children).any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label) }
        }
    }

    /**
     * Flattens a subtree into pre-order: the node, then each child's subtree in turn.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    @Test
    fun aBusinessSellersCompanyBoxShowsAfterTheTraderIsFetched() {
        val root = open("1001", "u1001", null)
        tapOtherAds(root)
        // Waits for the trade name first, then reads all texts again, so a failing assert's
        // message lists what was on screen.
        val shown = StartApp.waitUntil { "Bike Shop Lda" in StartApp.texts(root) }
        val texts = StartApp.texts(root)
        assertTrue("texts on screen: $texts", shown && "ABOUT THE COMPANY" in texts && "Trade name" in texts)
    }

    @Test
    fun beforeTheTraderIsFetchedTheSellersAboutTextShows() {
        val root = open("1003", "u1003", "Family sale, weekends only")
        val shown = StartApp.waitUntil { "Family sale, weekends only" in StartApp.texts(root) }
        // Nothing is tapped here, so the about text must show and the company heading must not.
        assertTrue("texts on screen: ${StartApp.texts(root)}", shown && "ABOUT THE COMPANY" !in StartApp.texts(root))
    }
}
