package pl.velvolin.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.StartApp
import com.norravia.useraccounts.dac7.Dac7OpenFormActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerDeepLinksAndPages

/** Links of the delivery and DAC7 registries (DeliveryAndDac7LinksInjection.kt) open their screens through DeepLinkingActivity. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkingDeliveryDac7Test {

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        // The screen's loading animation never ends and always has a frame pending: close it and let
        // that frame come, or Compose's main dispatcher waits for it past this test and later screens
        // in this JVM never draw again. Unpaused, frames asked for while closing come at once.
        opened.forEach { it.close() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(path: String, target: String, data: String): Intent? {
        val link = StubServer.start().baseUrl + path
        StubServerDeepLinksAndPages.deepLinks[link] = StubServerDeepLinksAndPages.DeepLink(target, data)
        val activity: Activity = Robolectric.buildActivity(
            DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))
        ).setup().also { opened += it }.get()
        var next: Intent? = null
        StartApp.waitUntil(Duration.ofMillis(100)) { next = shadowOf(activity).nextStartedActivity; next != null }
        return next
    }

    @Test
    fun dac7FormLinkOpensTheFormWithItsAddress() {
        val next = open("myaccount/taxdata", "dac7:form", """{"dac7":"https://www.marketplace.example/dac7/form"}""")
        assertEquals(Dac7OpenFormActivity::class.java.name, next?.component?.className)
        assertEquals("https://www.marketplace.example/dac7/form", next?.getStringExtra("DAC7_FORM_URL"))
        assertEquals(true, next?.getBooleanExtra("IS_DEEPLINK", false))
    }

    @Test
    fun returnsLinkOpensTheReturnsList() {
        val next = open("myaccount/returns", "dlv:returns", "{}")
        assertEquals("com.norravia.delivery.transactions.open", next?.action)
        assertEquals("RETURNS", next?.getStringExtra("type"))
    }

    @Test
    fun returnDetailsLinkWithoutUuidOpensHome() {
        // requireNotNull(uuid) fails while the link is resolved; RedirectionMapper falls back to home.
        val next = open("myaccount/returndetails", "dlv:returndetails", "{}")
        assertEquals("com.norravia.homepage.open", next?.action)
    }
}
