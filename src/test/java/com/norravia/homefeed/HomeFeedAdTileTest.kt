package com.norravia.homefeed

import app.StartApp
import app.navigation.IntentFactory
import android.os.Looper
import org.junit.After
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

/** Job 7: a recommended ad's tile on the home feed shows its title, price and city as the server hands them. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class HomeFeedAdTileTest {

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tileShowsTitlePriceAndCity() {
        StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup().get()
        var texts = emptyList<String>()
        StartApp.waitUntil {
            StartApp.roots(main.window.decorView).forEach { it.measureAndLayoutForTest() }
            texts = StartApp.texts(main.window.decorView)
            "Aveiro" in texts
        }
        main.finish()
        // The price shows once: no old price was given, so none is struck through beside it (issue 56).
        assertTrue("texts on screen: $texts", "City bike, 28 inch" in texts && "Aveiro" in texts && texts.count { "450" in it } == 1)
    }
}
