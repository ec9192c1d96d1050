/*
 * Starts the Baxter ad SDK against StubServer, tells the app's Baxter helper it is ready, then
 * opens the main screen and searches its view tree for BaxterAdView slots. The test waits for a
 * slot to appear and idles the main looper so pending work runs. It then checks that exactly one
 * slot exists and that it holds no child views. After each test, the SDK's static started flag is
 * reset so a later test can start it again.
 */
package com.norravia.homefeed.baxter

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.injection.BaseApplication
import app.StartApp
import app.injection.AppComponent
import app.injection.parts.baxterHelper
import app.navigation.IntentFactory
import com.solrarel.advertising.baxterandroid.Baxter
import com.solrarel.advertising.baxterandroid.data.entities.ClientConfig
import com.solrarel.advertising.baxterandroid.ui.BaxterAdView
import kotlinx.coroutines.runBlocking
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
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer

/** Once the ad SDK is started, the home feed draws its "homepage_top" slot; the stand-in's configuration has no containers, so it stays empty. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class BaxterAdSectionTest {

    @After
    fun settle() {
        // The field is static, since setBoolean is given a null receiver, so its value outlives
        // the test unless it is reset here.
        Baxter::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Walks the view tree depth-first and collects each BaxterAdView. It does not look inside a
     * BaxterAdView, so a slot nested in another slot is not counted.
     */
    private fun slots(view: View): List<BaxterAdView> = when (view) {
        is BaxterAdView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { slots(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeFeedDrawsTheAdSlotOnceAdsAreOn() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val stand = "http://127.0.0.1:18080/baxter/"
        // runBlocking holds the test until the suspending start returns. The helper is told only
        // after that, and the config path is built from the same base.
        runBlocking { Baxter.awaitInit(app, ClientConfig(baseUrl = stand, urlPath = stand + "olx/config.json", siteCode = "olx")) }
        ((app as BaseApplication).generatedComponent() as AppComponent).baxterHelper().onInitialized()
        // setup() drives the activity through create, start and resume, so the home feed is built
        // before polling begins.
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(app)).setup()
        val decor = controller.get().window.decorView
        // waitUntil returns whether the condition came true in time, and assertTrue turns a
        // time-out into a failure.
        assertTrue(StartApp.waitUntil { slots(decor).isNotEmpty() })
        shadowOf(Looper.getMainLooper()).idle()
        // single() also fails if more than one slot was drawn.
        assertEquals(0, slots(decor).single().childCount)
        controller.pause().stop().destroy()
    }
}
