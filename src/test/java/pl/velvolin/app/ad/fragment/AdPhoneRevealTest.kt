/*
 * Drives the ad page for ad 1002 under Robolectric. openAndCall starts the StubServer and marks
 * the ad's contact as having a phone. It fetches the ad through the app's rest service, seeds it
 * into the current-ads controller, launches AdActivity and taps the enabled Call / SMS node found
 * in the Compose semantics tree. One test then reads the phone rows of the contact dialog, which
 * sits in a child fragment manager. The other lowers the server's phone view limit to zero and
 * expects the refusal text, no contact dialog, and a limit explanation dialog. The @After step
 * closes screens and restores the shared server state both tests change.
 */
package pl.velvolin.app.ad.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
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
import com.norravia.ad.phone.ContactDialogFragment
import com.norravia.ad.phone.ContactViewIds
import com.syletia.olx.contact.PhoneLimitExplanationDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.activities.AdActivity
import stubserver.StubServer
import stubserver.StubServerSingleAd
import stubserver.StubServerSellerPhones

/** The phone reveal on the ad page: the contact bar's Call / SMS loads the seller's numbers and lists them, or shows the service's refusal. */
@RunWith(RobolectricTestRunner::class)
class AdPhoneRevealTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read anew on each use, so it follows the application Robolectric sets up for the running
     * test; both casts throw if that application is not a BaseApplication whose generated
     * component is an AppComponent.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun idle() {
        StartApp.closeScreens()
        // Removes the contact entry openAndCall adds and puts the limit back to 20, the value one
        // test lowers to 0, so neither shared StubServer object carries into a later test.
        StubServerSingleAd.contacts.remove("1002")
        StubServerSellerPhones.phoneViewLimit = 20
    }

    /**
     * Opens ad 1002 from a listing and taps the contact bar's Call / SMS once it is enabled: it is drawn, disabled,
     * while the page still takes the phone as protected (until the seller has loaded), and a tap then does nothing.
     */
    private fun openAndCall(): AdActivity {
        StubServer.start()
        // Empties the server's recorded phone views before this test's call.
        StubServerSellerPhones.phoneViews.clear()
        StubServerSingleAd.contacts["1002"] = """{"isPhone":true}"""
        // The ad comes from the same service the app uses and is handed to the controller before
        // the activity starts; data!! fails the test if the fetch returned no ad.
        val ad = runBlocking { component.offersRestService().getAd("1002") }.data!!
        component.currentAdsController().ads = listOf(ad)
        val activity = StartApp.screen(Robolectric.buildActivity(AdActivity::class.java, IntentFactory.createAdIntent(app, "1002", null, 1, true))).setup().get()

        // Searches the view tree depth first: a Compose root is searched through its unmerged
        // semantics, any other ViewGroup through its children in order, and the first hit wins.
        fun callButton(v: View): SemanticsNode? {
            // True when the node or any descendant carries the label as text or within a content
            // description, so a clickable container whose label sits in a child Text still
            // matches.
            fun holds(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Call / SMS" } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Call / SMS") == true || n.children.any { holds(it) }
            // Children are tried before the node itself, so the deepest qualifying node is
            // returned; a node qualifies only with OnClick and without Disabled, which skips the
            // disabled bar drawn while the seller loads.
            fun find(n: SemanticsNode): SemanticsNode? =
                n.children.firstNotNullOfOrNull { find(it) } ?: n.takeIf { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config && holds(it) }
            return (v as? RootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) }
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { callButton(g.getChildAt(it)) } }
        }
        // Waits for an enabled button, because a tap on the disabled one does nothing; the node is
        // then looked up again rather than kept from the wait.
        assertTrue(StartApp.waitUntil { callButton(activity.window.decorView) != null })
        callButton(activity.window.decorView)!!.config[SemanticsActions.OnClick].action!!()
        return activity
    }

    @Test
    fun callShowsTheSellersNumbersFromTheService() {
        val activity = openAndCall()
        var sheet: ContactDialogFragment? = null
        // The contact sheet is sought one level down, among the child fragments of each top
        // fragment, and counts only once its view exists, since the rows are read from that view.
        assertTrue(StartApp.waitUntil {
            sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ContactDialogFragment>().firstOrNull()
            sheet?.view != null
        })
        val rows = sheet!!.requireView().findViewById<ViewGroup>(ContactViewIds.phonesGroup)
        // One entry per child of the phones group, in the group's order, each read from that row's
        // tvPhoneNumber view.
        assertEquals(listOf("+351 210 000 102", "+351 910 000 102"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(ContactViewIds.tvPhoneNumber).text.toString() })
    }

    @Test
    fun pastTheLimitThePageShowsTheServicesMessageAndNoNumbers() {
        // With the limit at 0, even this test's first request is past it.
        StubServerSellerPhones.phoneViewLimit = 0
        // A snackbar that an earlier test left showing (its timeout dropped with that test's looper) holds back new ones.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        val activity = openAndCall()
        // The service's message must reach the screen, and no contact sheet may have opened.
        assertTrue(StartApp.waitUntil { "You have seen the most phone numbers allowed for today" in StartApp.texts(activity.window.decorView) })
        assertTrue(activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.none { it is ContactDialogFragment })
        // The form's limit notice explains the limit when tapped.
        fun notice() = StartApp.nodes(activity.window.decorView).firstOrNull { n ->
            SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Phone number limit" } == true
        }
        // Waits for the notice to be clickable, taps it through its semantics action, and expects
        // the explanation dialog among the child fragments, found the same way as the contact
        // sheet.
        assertTrue(StartApp.waitUntil { notice() != null })
        notice()!!.config[SemanticsActions.OnClick].action!!()
        assertTrue(StartApp.waitUntil {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is PhoneLimitExplanationDialogFragment }
        })
    }
}
