/*
 * Tests the packet variants screen that PaidCategoriesActivity shows when opened with a packet id
 * and a zone id, under Robolectric with StubServer. open signs in and builds the activity from
 * IntentFactory's paid-categories intent with those two extras. waitForTexts polls until the
 * expected texts are present, laying out both the view hierarchy and any Compose roots each round.
 * The tests cover the drawn variants and the request that fetched them, switching type with a
 * radio button, and moving on to the pay screen inside the same activity.
 */
package com.syletia.olx.monetization.presentation.variants

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.compose.ui.ExperimentalComposeUiApi
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.syletia.olx.monetization.presentation.categories.PaidCategoriesActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The variants screen, as a packet bought again opens it (PaidCategoriesActivity.startForPackage, offerings experiment off). */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class VariantsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun reset() {
        shadowOf(Looper.getMainLooper()).idle()
        // Lets pending looper work finish before sign-out.
        component.credentialsManager().clearCredentials()
    }

    private fun open(): Activity {
        StubServer.start()
        component.credentialsManager().saveSignedIn("buyer")
        val intent = IntentFactory.createPaidCategoriesIntent(app)
            .putExtra(PaidCategoriesActivity.PACKET_ID, "packet-cars-10")
            .putExtra(PaidCategoriesActivity.ZONE_ID, "z-porto")
        return Robolectric.buildActivity(PaidCategoriesActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsThePacketsVariantsInTheZone() {
        val activity = open()
        val texts = waitForTexts(activity, listOf("How many ads?", "5", "10", "Choose for 30.00 €", "30 days", "Change location (Porto)"))
        // Single-ad variants are not offered here.
        assertFalse("texts on screen: $texts", "1" in texts)
        // The variants request must carry both the packet id and the zone id taken from the
        // intent.
        assertTrue(StubServer.received.any {
            it.path.contains("nnlpacket/variants") && it.query["packet_id"] == "packet-cars-10" && it.query["zone_id"] == "z-porto"
        })
    }

    @Test
    fun choosingATypeShowsItsVariant() {
        val activity = open()
        // Premium comes first of the types the packet has.
        waitForTexts(activity, listOf("Choose for 30.00 €"))
        // Basic's variant replaces Premium's, so the price on the choose button changes.
        radio(activity.window.decorView, "Basic").performClick()
        waitForTexts(activity, listOf("Choose for 20.00 €"))
    }

    @Test
    fun choosingAVariantOpensItsPayScreen() {
        val activity = open()
        waitForTexts(activity, listOf("Choose for 30.00 €"))
        // Clicks the classic view by its id rather than through semantics.
        activity.findViewById<View>(com.fixeads.olxportugal.R.id.chooseButton).performClick()
        // The pay screen names the packet, not its id.
        waitForTexts(activity, listOf("Cars 10 ads", "€30"))
    }

    /**
     * Pre-order search for the first RadioButton with exactly this text. A subtree without a match
     * throws through error, which runCatching turns into null so the search moves on to the next
     * child; if nothing matches at all, error is raised at the top.
     */
    private fun radio(view: View, text: String): RadioButton = when (view) {
        is RadioButton -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { i -> runCatching { radio(view.getChildAt(i), text) }.getOrNull() }
        else -> null
    } ?: error("no radio $text")

    /**
     * Up to 100 rounds of looper time, a fixed 1080 by 4000 pixel layout of the views, then
     * measureAndLayoutForTest on each Compose root, so texts from both kinds of UI are current
     * when they are read.
     */
    private fun waitForTexts(activity: Activity, expected: List<String>): List<String> {
        var texts = emptyList<String>()
        for (attempt in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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
