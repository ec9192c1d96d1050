/*
 * Starts RatingsHelpActivity from createIntent with the flag on and off and reads the Compose
 * texts it shows. With true, the Older ratings paragraph appears and Learn more starts a view
 * intent. With false, the paragraph is left out, and a back press finishes the activity. Taps go
 * through semantics OnClick rather than views.
 */
package com.norravia.velrafen.ui.help

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ratings help sheet, opened by its intent as the score widget and the received list open it. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class RatingsHelpActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper and lays out the Compose roots (Robolectric draws none) until [expected] show. */
    private fun waitFor(activity: Activity, vararg expected: String): List<String> {
        var texts = emptyList<String>()
        // Each poll lays out every Compose root before reading, so texts composed since the last
        // poll are counted; the order of expected texts does not matter.
        if (StartApp.waitUntil { StartApp.roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }; texts = StartApp.texts(activity.window.decorView); texts.containsAll(expected.toList()) }) return texts
        throw AssertionError("${expected.toList()} not shown; shown: $texts")
    }

    private fun tap(activity: Activity, text: String) {
        // Matches a node whose own text, or a direct child's text, equals the target, but only if
        // that node has OnClick. Otherwise it recurses into the children depth-first, so a
        // clickable text deeper down is still found.
        fun find(node: SemanticsNode): SemanticsNode? {
            val own = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            if (own || node.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }) {
                if (node.config.getOrNull(SemanticsActions.OnClick) != null) return node
            }
            return node.children.firstNotNullOfOrNull { find(it) }
        }
        // Uses the unmerged tree so each text stays on its own node; firstNotNullOf throws if no
        // root holds a clickable match.
        val node = StartApp.roots(activity.window.decorView).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        // The OnClick action runs directly; idle then lets what it posted run before the started
        // intent is read.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheHelpWithOldRatingsAndOpensTheHelpPage() {
        val intent = RatingsHelpActivity.createIntent(app, true)
        Robolectric.buildActivity(RatingsHelpActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val texts = waitFor(activity, "About ratings", "Learn more")
            assertTrue(texts.toString(), texts.any { it.startsWith("Older ratings count") })
            tap(activity, "Learn more")
            // Read without waiting, so the tap must start the intent within the idle that tap
            // already ran.
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("http://127.0.0.1:18080/help/ratings/", opened.dataString)
        }
    }

    @Test
    fun leavesOutTheOldRatingsAndClosesWhenTheSheetIsHidden() {
        val intent = RatingsHelpActivity.createIntent(app, false)
        Robolectric.buildActivity(RatingsHelpActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val texts = waitFor(activity, "About ratings", "Learn more")
            assertFalse(texts.toString(), texts.any { it.startsWith("Older ratings count") })
            assertFalse(activity.isFinishing)
            // The test expects the back press, which hides the sheet, to finish the activity;
            // waitUntil gives it polls to do so.
            activity.onBackPressedDispatcher.onBackPressed()
            StartApp.waitUntil { activity.isFinishing }
            assertTrue(activity.isFinishing)
        }
    }
}
