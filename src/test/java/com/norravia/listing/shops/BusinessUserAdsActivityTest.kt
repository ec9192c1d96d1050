package com.norravia.listing.shops

import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.navigation.IntentFactory
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** A business seller's shop page opens on the shop's name, its tabs and its ads, as the stand-in server holds them. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class BusinessUserAdsActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsTheShopsNameAndItsAds() {
        StubServer.start()
        // As an ads:user link to a business profile opens it: with the user's UUID.
        val intent = IntentFactory.createBusinessUserAdsIntent(app, "9001", "9001")
        assertEquals(BusinessUserAdsActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val controller = Robolectric.buildActivity(BusinessUserAdsActivity::class.java, intent).setup()

        val expected = listOf("Casa Verde Furniture", "All ads", "Oak bookshelf", "Garden bench")
        var texts = emptyList<String>()
        for (attempt in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Robolectric draws no window, and the ad list's rows come in a change that Compose lays out on a draw.
            StartApp.roots(controller.get().window.decorView).forEach { it.measureAndLayoutForTest() }
            texts = StartApp.texts(controller.get().window.decorView)
            if (texts.containsAll(expected)) break
            Thread.sleep(20)
        }
        // The tab labels are laid out whole inside their tabs (a label as tall as the screen was centred out of sight).
        val labels = StartApp.nodes(controller.get().window.decorView).filter { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text in listOf("All ads", "Ratings", "Contact") }
        }.map { "${it.size} in ${it.boundsInRoot}" to (it.size.height > 0 && it.size.width > 0 && it.boundsInRoot.height == it.size.height.toFloat()) }
        controller.pause().stop().destroy()
        assertTrue("texts on screen: $texts", texts.containsAll(expected))
        assertTrue("tab labels: $labels", labels.size == 3 && labels.all { it.second })
    }
}
