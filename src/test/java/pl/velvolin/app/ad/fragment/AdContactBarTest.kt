package pl.velvolin.app.ad.fragment

import android.view.View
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
import stubserver.StubServerPart05AdOpen

/** The ad page's contact bar (fragment_ad_chat_bar, bound by LanvoMexActionsBindingImpl) holds the contact form. */
@RunWith(RobolectricTestRunner::class)
class AdContactBarTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun idle() {
        StartApp.closeScreens()
        StubServerPart05AdOpen.contacts.remove("1001")
    }

    @Test
    fun theContactFormSitsInTheAdPagesContactBar() {
        StubServer.start()
        StubServerPart05AdOpen.contacts["1001"] = """{"isChat":true}"""
        val ad = runBlocking { component.offersRestService().getAd("1001") }.data!!
        component.currentAdsController().ads = listOf(ad)
        val activity = StartApp.screen(Robolectric.buildActivity(AdActivity::class.java, IntentFactory.createAdIntent(app, "1001", null, 1, true))).setup().get()
        var form: View? = null
        assertTrue(StartApp.waitUntil {
            form = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it.tag == "ContactFormFragment" }?.view
            form != null
        })
        val container = form!!.parent as View
        assertEquals(R.id.contactFormContainer, container.id)
        assertEquals(R.id.chatBar, (container.parent as View).id)
    }
}
