/*
 * Opens RateSellerActivity through IntentFactory's intent with a preselected score and checks the
 * tags offered for that score. For 5 stars, it also checks the submitted request and the result
 * screen. StubServer starts before each test, and its received list is searched for the POST that
 * the Submit tap sent.
 */
package com.norravia.velrafen.ui.rate

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.navigation.IntentFactory
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Rating a seller, as IntentFactory opens it, against the stand-in server's ratings. */
@RunWith(RobolectricTestRunner::class)
class RateSellerActivityTest {

    /** Runs what closing the screen left on the main looper, where Compose's one dispatcher waits for it (see NotificationHubActivityTest). */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start()
    }

    private fun texts(activity: Activity) = StartApp.texts(activity.window.decorView)

    /**
     * Waits for an exact whole-text match; the error lists every text shown when the wait gave up.
     */
    private fun waitFor(activity: Activity, text: String) {
        if (StartApp.waitUntil { texts(activity).any { it == text } }) return
        throw AssertionError("\"$text\" not shown; shown: ${texts(activity)}")
    }

    /** Taps the Compose node that holds [text] or has it among its children. */
    private fun tap(activity: Activity, text: String) {
        // The clickable node must hold the text itself or in a direct child. Deeper texts are
        // reached only by recursing into the children.
        fun find(node: SemanticsNode): SemanticsNode? {
            val own = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            if (own || node.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }) {
                if (node.config.getOrNull(SemanticsActions.OnClick) != null) return node
            }
            return node.children.firstNotNullOfOrNull { find(it) }
        }
        val node = StartApp.roots(activity.window.decorView).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        // Runs OnClick directly, then idles so the request and the next screen follow before the
        // caller reads.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPositiveRatingIsSubmittedAndTheResultOffersTheNextSeller() {
        // rating-1 with 5 preselected; this class submits only this rating.
        val intent = IntentFactory.createRateSellerIntent(app, "rating-1", "test", selectedRating = 5)
        assertEquals(RateSellerActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        Robolectric.buildActivity(RateSellerActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            waitFor(activity, "Bicicleta de montanha")
            assertTrue(texts(activity).containsAll(listOf("Excellent", "Fast delivery")))
            tap(activity, "Submit")
            waitFor(activity, app.getString(com.fixeads.olxportugal.R.string.rm_rate_seller_result_positive_header))
            // last picks the newest POST for rating-1, should the list hold several.
            val sent = StubServer.received.last { it.method == "POST" && it.path.endsWith("/rating/rating-1") }
            // The JSON body carries the preselected score as "score":5; the whole body serves as
            // the failure message.
            assertTrue(sent.body, sent.body.contains("\"score\":5"))
            assertTrue(texts(activity).contains(app.getString(com.fixeads.olxportugal.R.string.rm_rate_seller_result_rate_next_seller_action)))
            // The screen sets RESULT_OK for its caller after the submit.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        }
    }

    @Test
    fun aLowRatingOffersOnlyTheNegativeTags() {
        val intent = IntentFactory.createRateSellerIntent(app, "rating-2", "test", selectedRating = 2)
        Robolectric.buildActivity(RateSellerActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            waitFor(activity, "Item damaged")
            // At 2 stars, Late delivery is offered, while the positive tags Fast delivery and As
            // described are absent.
            assertTrue(texts(activity).toString(), "Late delivery" in texts(activity) && "Fast delivery" !in texts(activity) && "As described" !in texts(activity))
        }
    }
}
