/*
 * Opens AdActivity for ads fetched from StubServer and checks the contact bar. One test checks
 * that the contact form fragment sits in the chat bar's container. One checks the height and width
 * of the two Compose contact buttons through their semantics nodes. One types into the message
 * field and reads the text style it is laid out with. @After closes the screens and removes the
 * contact entry seeded for "1001".
 */
package pl.velvolin.app.ad.fragment

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.currentAdsController
import app.injection.parts.offersRestService
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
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

/** The ad page's contact bar (fragment_ad_chat_bar, bound by LanvoMexActionsBindingImpl) holds the contact form. */
@RunWith(RobolectricTestRunner::class)
class AdContactBarTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun idle() {
        StartApp.closeScreens()
        // Removing the entry keeps "1001" from staying a chat contact in later tests.
        StubServerSingleAd.contacts.remove("1001")
    }

    @Test
    fun theContactFormSitsInTheAdPagesContactBar() {
        StubServer.start()
        // This contact entry for "1001" has isChat set to true.
        StubServerSingleAd.contacts["1001"] = """{"isChat":true}"""
        val ad = runBlocking { component.offersRestService().getAd("1001") }.data!!
        component.currentAdsController().ads = listOf(ad)
        val activity = StartApp.screen(Robolectric.buildActivity(AdActivity::class.java, IntentFactory.createAdIntent(app, "1001", null, 1, true))).setup().get()
        var form: View? = null
        assertTrue(StartApp.waitUntil {
            // The contact form is a child fragment of one of the activity's fragments, so the
            // search goes one level down and matches by tag.
            form = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it.tag == "ContactFormFragment" }?.view
            form != null
        })
        // The form's direct parent must be contactFormContainer, and that container's parent must
        // be chatBar.
        val container = form!!.parent as View
        assertEquals(R.id.contactFormContainer, container.id)
        assertEquals(R.id.chatBar, (container.parent as View).id)
    }

    private fun open(id: String): AdActivity {
        StubServer.start()
        // The ad is fetched first and set as the current ads, so AdActivity opens on it.
        component.currentAdsController().ads = listOf(runBlocking { component.offersRestService().getAd(id) }.data!!)
        return StartApp.screen(Robolectric.buildActivity(AdActivity::class.java, IntentFactory.createAdIntent(app, id, null, 1, true))).setup().get()
    }

    private fun AdActivity.node(match: (SemanticsNode) -> Boolean): SemanticsNode? {
        var found: SemanticsNode? = null
        // found is replaced on each pass, so it stays null if no node ever matches and callers' !!
        // then fails.
        StartApp.waitUntil { found = StartApp.nodes(window.decorView).firstOrNull(match); found != null }
        return found
    }

    /** The two contact buttons are 52 dp high and share the bar's width, so their labels are not cut to "…". */
    @Test
    fun theContactButtonsShareTheBarsWidth() {
        val activity = open("1003")
        val density = activity.resources.displayMetrics.density
        for (label in listOf("Call or text", "Write a message")) {
            var button = activity.node { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }!!
            // The text node is a child of the button, so the loop climbs parents until one has an
            // OnClick action.
            while (SemanticsActions.OnClick !in button.config) button = button.parent!!
            // At a density of 2, for example, 52 dp must measure 104 px, within 1 px.
            assertEquals(label, 52f * density, button.size.height.toFloat(), 1f)
            // Each button must be wider than a third of the window, so two buttons together take
            // most of the bar.
            assertTrue("$label: ${button.size.width / density} dp wide", button.size.width > activity.window.decorView.width / 3)
        }
    }

    /** The message typed in the ad page's contact form is drawn in the chat theme's text colour, not a transparent one. */
    @Test
    fun theTypedMessageIsDrawnInAVisibleColour() {
        val activity = open("1001")
        val field = activity.node { SemanticsActions.SetText in it.config }!!
        // The field's SetText action enters the text as a user would.
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("Is it still for sale?"))
        val layouts = ArrayList<TextLayoutResult>()
        assertTrue(StartApp.waitUntil {
            layouts.clear()
            // The node is looked up again on every pass, because a new field node can appear after
            // typing. Its GetTextLayoutResult action fills the list with the current layout.
            activity.node { SemanticsActions.SetText in it.config }!!.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
            layouts.firstOrNull()?.layoutInput?.text?.text == "Is it still for sale?"
        })
        // An alpha above 0.5 means the text colour is clearly visible, not transparent.
        assertTrue("colour ${layouts[0].layoutInput.style.color}", layouts[0].layoutInput.style.color.alpha > 0.5f)
    }
}
