/*
 * Assigns variant b of the offerings experiment in the stub's tracking service, initialises the
 * experiments client so it picks that assignment up, then opens PaidCategoriesActivity with a
 * packet id and waits for the offerings to render. It checks the rendered price texts and that the
 * screen asked for that packet's offered products. reset removes the assignment and clears
 * credentials, so other tests run without it.
 */
package com.syletia.olx.monetization.presentation.offerings

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.syletia.laquesis.domain.entities.LaquesisConfig
import com.syletia.laquesis.main.Laquesis
import com.syletia.olx.monetization.presentation.categories.PaidCategoriesActivity
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import stubserver.StubServerTrackingAndExperiments

/** The offerings screen, as a packet bought again opens it (PaidCategoriesActivity) with the offerings test (EDU2R-6296) on. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class OfferingsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * Kept as a field so reset removes the same entry the test added.
     */
    private val offerings = StubServerTrackingAndExperiments.TestAssignment("EDU2R-6296", "b")

    @After
    fun reset() {
        shadowOf(Looper.getMainLooper()).idle()
        StubServerTrackingAndExperiments.tests.remove(offerings)
        component.credentialsManager().clearCredentials()
    }

    @Test
    fun showsTheStandInsOfferingsOfThePacket() {
        StartApp.awaitLaquesis()
        StubServerTrackingAndExperiments.tests.add(offerings)
        var started: Result<Unit>? = null
        // Init runs on its own thread and is joined; runCatching stores any exception, and
        // getOrThrow rethrows it on the test thread so the test fails with that cause.
        thread { started = runCatching { Laquesis.init(app, LaquesisConfig("pt", "olx", "1.0.0")) } }.join()
        started!!.getOrThrow()
        // Confirms the client now returns variant b before the screen reads it.
        assertEquals("b", Laquesis.getVariant("EDU2R-6296"))
        component.credentialsManager().saveSignedIn("buyer")
        val intent = IntentFactory.createPaidCategoriesIntent(app).putExtra(PaidCategoriesActivity.PACKET_ID, "packet-cars-10")
        val controller = Robolectric.buildActivity(PaidCategoriesActivity::class.java, intent).setup()
        // €40 is the price of packet-cars-10's default product, the same value
        // OfferingsViewModelTest checks.
        waitForTexts(controller.get(), listOf("€40", "Buy for €40"))
        assertTrue(StubServer.received.any { it.path.contains("offered-products") && it.query["packetId"] == "packet-cars-10" })
        // The controller is not tracked anywhere else, so the test destroys it itself.
        controller.pause().stop().destroy()
    }

    private fun waitForTexts(activity: Activity, expected: List<String>): List<String> {
        var texts = emptyList<String>()
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Each pass forces a fixed 1080 by 4000 layout and a Compose measure, so content that
            // appears late is measured before its texts are read.
            activity.window.decorView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 4000)
            }
            StartApp.roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            texts = StartApp.texts(activity.window.decorView)
            if (texts.containsAll(expected)) break
            Thread.sleep(20)
        }
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        return texts
    }
}
