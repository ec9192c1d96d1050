/*
 * Opens MeldaVelBlockActivity for an ad through IntentFactory, selects a range by clicking its
 * first and last day, then checks what StubServerBookingCalendar holds for that ad. Days are found
 * in the Compose semantics trees by a content description equal to the date string. Buttons are
 * found as a clickable node with a child showing the label. Each test uses its own ad id, so
 * entries left in the shared blocked and pending maps don't meet another test.
 */
package com.syletia.services.booking.adpage.bookingblock.impl.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.navigation.IntentFactory
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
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
import stubserver.StubServerBookingCalendar

/** The ad owner blocks and unblocks days of the ad's booking calendar. */
@RunWith(RobolectricTestRunner::class)
class MeldaVelBlockActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Days are counted from today in UTC and given as yyyy-MM-dd strings by LocalDate.toString,
     * the form that both the day nodes' descriptions and the server's sets are compared with.
     */
    private val today = LocalDate.now(ZoneOffset.UTC)
    private val day1 = today.plusDays(1).toString()
    private val day2 = today.plusDays(2).toString()
    private val day3 = today.plusDays(3).toString()

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(adId: String): Activity {
        StubServer.start()
        val intent = IntentFactory.createMeldaVelBlockIntent(app, adId, bookingAvailability = false, isStrCategory = false)
        assertEquals(MeldaVelBlockActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(MeldaVelBlockActivity::class.java, intent).setup().get()
        // The calendar is drawn at once, its days disabled until the ad's days came from the booking service.
        waitFor { StubServer.received.any { it.path == "/booking/api/v2/calendars/$adId/availability" }.takeIf { it } }
        waitFor { nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(day1) && SemanticsProperties.Disabled !in it.config } }
        return activity
    }

    /**
     * Returns the last lookup's value, which is still null if waitUntil returned without a match;
     * the callers' assertions then fail.
     */
    private fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        return value
    }

    /**
     * Walks the views depth-first and, for each view that is a Compose RootForTest, adds its whole
     * unmerged semantics tree, so the nodes of several roots end up in one list.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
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
        return out
    }

    /**
     * A missing node, or one without OnClick, fails with the screen's texts in the message. After
     * the action the clock advances 250 ms so recomposition and requests can run before the next
     * lookup.
     */
    private fun click(activity: Activity, node: SemanticsNode?, what: String) {
        val onClick = node?.config?.getOrNull(SemanticsActions.OnClick) ?: throw AssertionError("no $what: ${StartApp.texts(activity.window.decorView)}")
        onClick.action?.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }

    private fun clickDay(activity: Activity, day: String) = click(
        activity,
        nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(day) },
        "day $day",
    )

    private fun clickButton(activity: Activity, text: String) = click(
        activity,
        nodes(activity).firstOrNull { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                node.children.any { child -> child.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        },
        "button $text",
    )

    @Test
    fun blockingARangeBlocksItsDaysOnTheServer() {
        val activity = open("6901")
        clickDay(activity, day1)
        clickDay(activity, day3)
        clickButton(activity, "Block dates")

        // toSet copies the server's set. A missing or empty entry gives null, so the wait goes on
        // until the blocking has arrived.
        val blocked = waitFor { StubServerBookingCalendar.blocked["6901"]?.toSet()?.takeIf { it.isNotEmpty() } }
        // Clicking only the ends covers the middle day too: day1 to day3 gives day1, day2 and
        // day3.
        assertEquals(setOf(day1, day2, day3), blocked)
        activity.finish()
    }

    @Test
    fun aRangeOfBlockedDaysIsUnblocked() {
        // Seeded before open, so the first availability fetch already returns the three days as
        // blocked.
        StubServerBookingCalendar.blocked["6902"] = java.util.Collections.synchronizedSet(sortedSetOf(day1, day2, day3))
        val activity = open("6902")
        clickDay(activity, day1)
        clickDay(activity, day3)
        clickButton(activity, "Unblock dates")

        val left = waitFor { StubServerBookingCalendar.blocked["6902"]?.toSet()?.takeIf { it.isEmpty() } }
        assertEquals(emptySet<String>(), left)
        activity.finish()
    }

    @Test
    fun aRangeOverARequestedDayCantBeBlocked() {
        // day2 lies between the range's ends, so picking day1 to day3 covers a pending day.
        StubServerBookingCalendar.pending["6903"] = java.util.Collections.synchronizedSet(sortedSetOf(day2))
        val activity = open("6903")
        clickDay(activity, day1)
        clickDay(activity, day3)

        val message = waitFor { StartApp.texts(activity.window.decorView).takeIf { "Some of these dates are not available" in it } }
        assertTrue("texts: ${StartApp.texts(activity.window.decorView)}", message != null)
        // The trailing slash leaves out the availability fetch made by open, so only a block or
        // unblock request for this ad would match.
        assertTrue(StubServer.received.none { it.path.startsWith("/booking/api/v2/calendars/6903/availability/") })
        activity.finish()
    }
}
