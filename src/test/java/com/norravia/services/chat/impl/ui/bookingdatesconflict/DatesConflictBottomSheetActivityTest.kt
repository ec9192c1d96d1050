/*
 * Checks the dates-conflict sheet that the chat's booking status opens for a clashing request. The
 * test opens it by its intent action, as the chat does, with a ConflictedBookingDetails extra. It
 * first asserts that the manifest routes that action to this activity. It then advances the main
 * looper in fixed steps to let the sheet compose, and clicks buttons found by their child text.
 * Rejecting finishes the sheet with RESULT_OK and true under the same extra key. Deciding later
 * finishes it with RESULT_CANCELED.
 */
package com.norravia.services.chat.impl.ui.bookingdatesconflict

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import com.norravia.services.chat.models.ConflictedBookingDetails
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
import org.robolectric.android.controller.ActivityController

/** Resolving a dates conflict: the sheet the chat's booking status opens over a clashing request. */
@RunWith(RobolectricTestRunner::class)
class DatesConflictBottomSheetActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so the teardown can close the screen the test opened. It stays null if open() failed
     * before building.
     */
    private var controller: ActivityController<DatesConflictBottomSheetActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the sheet as ServicesChatBookingStatusHelperImpl does: by its action, with the conflict. */
    private fun open(details: ConflictedBookingDetails): Activity {
        // An implicit intent limited to the app's own package, carrying the conflict under the key
        // the chat also reads the answer from.
        val intent = Intent("com.norravia.services.chat.impl.ui.bookingdatesconflict.actions")
            .setPackage(app.packageName)
            .putExtra("reject_actions_click_result", details)
        // Fails early if the manifest no longer maps this action to the sheet, since the chat
        // depends on that mapping.
        assertEquals(DatesConflictBottomSheetActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val built = Robolectric.buildActivity(DatesConflictBottomSheetActivity::class.java, intent)
        controller = built
        return built.setup().get().also { activity ->
            repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            assertTrue(texts(activity).toString(), "Reject new request" in texts(activity))
        }
    }

    private fun texts(activity: Activity) = StartApp.texts(activity.window.decorView)

    private fun clickButton(activity: Activity, text: String) {
        val out = mutableListOf<SemanticsNode>()
        fun walkNodes(n: SemanticsNode) {
            out += n
            n.children.forEach { walkNodes(it) }
        }
        fun walkViews(v: View) {
            if (v is RootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(activity.window.decorView)
        // first throws if no clickable node has a direct child whose text list includes [text].
        // Text nested deeper than one level is not matched.
        val button = out.first { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                node.children.any { child -> child.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        }
        button.config[SemanticsActions.OnClick].action!!()
        // 20 steps of 50 ms give the click's result and finish() one second of looper time.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    @Test
    fun rejectingTheNewRequestAnswersTheChat() {
        // With hasMultipleConflicts false, the heading speaks of a single booking; the ranges are
        // built from the four date labels.
        val activity = open(ConflictedBookingDetails("1 Jun", "3 Jun", "2 Jun", "4 Jun", hasMultipleConflicts = false))
        val shown = texts(activity)
        assertTrue(shown.toString(), listOf("These dates clash with a booking", "Occupied", "1 Jun - 3 Jun", "New request", "2 Jun - 4 Jun").all { it in shown })

        clickButton(activity, "Reject new request")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The true flag under this key is what the chat reads back as "reject the new request".
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("reject_actions_click_result", false))
    }

    @Test
    fun decidingLaterLeavesTheRequest() {
        // With hasMultipleConflicts true, the heading changes to the plural "other bookings".
        val activity = open(ConflictedBookingDetails("1 Jun", "9 Jun", "2 Jun", "4 Jun", hasMultipleConflicts = true))
        assertTrue(texts(activity).toString(), "These dates clash with other bookings" in texts(activity))

        clickButton(activity, "Close and decide later")
        assertTrue(activity.isFinishing)
        // Closing to decide later returns RESULT_CANCELED, so the chat leaves the request as it
        // is.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
