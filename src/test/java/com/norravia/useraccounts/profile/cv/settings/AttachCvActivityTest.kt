/*
 * Checks that the CV entry, started as the settings screen starts it, shows its explanation, has
 * the title "Your CV" and opens the candidate profile from its button. The test first captures the
 * intent that AttachCvActivity.start sends from a plain host activity, then builds the activity
 * under test from that intent. The private helpers read Compose straight off the window:
 * composeRoots collects every Compose root among the window manager's views, and nodes flattens
 * their unmerged semantics trees. texts and click work on that flat list, and await runs the main
 * looper until its condition holds.
 */
package com.norravia.useraccounts.profile.cv.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings' CV entry (AttachCvActivity.start) explains where the CV lives and opens the candidate profile. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class AttachCvActivityTest {

    /**
     * Runs anything the test left queued on the main looper before the next test starts.
     */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theCvEntryOpensTheCandidateProfile() {
        // Started as the settings screen starts it.
        val intent = Robolectric.buildActivity(Activity::class.java).setup().use { host ->
            AttachCvActivity.start(host.get())
            // The host only launches the activity; the shadow records the intent it started, and
            // that intent is what the block returns.
            shadowOf(host.get()).nextStartedActivity
        }
        Robolectric.buildActivity(AttachCvActivity::class.java, intent).setup().use { controller ->
            await("the explanation is shown") { texts().contains("Your CV is in your candidate profile") }
            assertEquals("Your CV", controller.get().title)
            click("Go to candidate profile")
            // The button starts the candidate profile by its action, so the recorded intent is
            // checked by action rather than by class.
            assertEquals("com.syletia.jobs.candidateprofile.open", shadowOf(controller.get()).nextStartedActivity.action)
        }
    }

    private fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(text: String) {
        // Takes the first node showing the text, then climbs through its parents to the nearest
        // one with a click action, because the text node itself may carry none.
        var node: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun await(what: String, done: () -> Boolean) {
        // Allows up to 100 rounds of 50 ms of looper time, with no real sleep between rounds. Each
        // Compose root is measured and laid out before every check, so new state reaches the
        // semantics tree first.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            composeRoots().forEach { it.measureAndLayoutForTest() }
            if (done()) return
        }
        assertTrue(what, done())
    }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out.add(node)
            node.children.forEach { walk(it) }
        }
        composeRoots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    @Suppress("UNCHECKED_CAST")
    private fun composeRoots(): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        val out = mutableListOf<RootForTest>()
        fun walkViews(v: View) {
            if (v is RootForTest) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        views.toList().forEach { walkViews(it) }
        return out
    }
}
