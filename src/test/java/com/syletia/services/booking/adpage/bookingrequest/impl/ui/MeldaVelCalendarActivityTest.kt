/*
 * Opens MeldaVelCalendarActivity for a service ad through IntentFactory with the Choreographer
 * paused. It waits until availability is fetched and the first day is drawn, then picks a range,
 * moves to the summary and sends a request. Results are read from StubServerBookingCalendar's
 * maps, StubServer's recorded bodies and the latest toast. open stores the controller so close can
 * tear the activity down. The Choreographer's paused state is static, so close must unpause it for
 * later tests.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.StubServerBookingCalendar

/** Services booking, the seeker's side: dates of a service ad are requested from its booking calendar. */
@RunWith(RobolectricTestRunner::class)
class MeldaVelCalendarActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val today = LocalDate.now(ZoneOffset.UTC)
    private val day1 = today.plusDays(1).toString()
    private val day2 = today.plusDays(2).toString()
    private val day3 = today.plusDays(3).toString()

    /**
     * Set by open and used by close; if open was never reached it stays null, and close then only
     * idles.
     */
    private var controller: org.robolectric.android.controller.ActivityController<MeldaVelCalendarActivity>? = null

    // The screen's loader spins without end: frames wait for the clock, and the activity is
    // destroyed before the looper idles.
    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
    }

    private fun open(adId: String, str: Boolean = false): Activity {
        StubServer.start()
        ShadowChoreographer.setPaused(true)
        val intent = IntentFactory.createMeldaVelCalendarIntent(
            app, adId, "owner1", 40f, "EUR", bookingAvailability = true, isStrCategory = str,
            adPhotoUrl = null, adTitle = "Kayak for rent", adLocation = "Lisboa", adPageTrackingParameters = emptyMap<String, Any>(),
        )
        assertEquals(MeldaVelCalendarActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // also stores the controller before setup, so close can tear the activity down even if
        // setup or a later wait fails.
        val activity = Robolectric.buildActivity(MeldaVelCalendarActivity::class.java, intent).also { controller = it }.setup().get()
        waitFor { StubServer.received.any { it.path == "/booking/api/v2/calendars/$adId/availability" }.takeIf { it } }
        waitFor { nodes(activity).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(day1) }.takeIf { it } }
        return activity
    }

    private fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        return value
    }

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

    private fun click(activity: Activity, node: SemanticsNode?, what: String) {
        val onClick = node?.config?.getOrNull(SemanticsActions.OnClick) ?: throw AssertionError("no $what: ${StartApp.texts(activity.window.decorView)}")
        onClick.action?.invoke()
        // Moves the looper clock by 250 ms in five steps; the paused Choreographer's frames and
        // the click's work run only as the clock advances.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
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

    /**
     * Picks day1 and day3 as the range's ends and goes on with NEXT. It types the note into the
     * first node that accepts SetText, then sends; a null note leaves the field alone.
     */
    private fun requestDays(activity: Activity, note: String?) {
        clickDay(activity, day1)
        clickDay(activity, day3)
        clickButton(activity, "NEXT")
        note?.let { text ->
            val field = nodes(activity).first { it.config.contains(SemanticsActions.SetText) }
            field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        }
        clickButton(activity, "Send request")
    }

    @Test
    fun requestedDaysReachTheOwnerAsPending() {
        val activity = open("6911")
        requestDays(activity, "Two people")

        val pending = waitFor { StubServerBookingCalendar.pending["6911"]?.toSet()?.takeIf { it.isNotEmpty() } }
        // The range's ends bring the middle day along, so pending holds day1, day2 and day3.
        assertEquals(setOf(day1, day2, day3), pending)
        // last takes the latest booking request for this ad, and its body must carry the typed
        // note.
        val sent = StubServer.received.last { it.path == "/booking/api/v3/offer/6911/bookings" }
        assertTrue(sent.body, sent.body.contains("Two people"))
        waitFor { activity.isFinishing.takeIf { it } }
        assertEquals("Your request was sent", ShadowToast.getTextOfLatestToast())
    }

    // The picked days read as dates over the calendar, and the summary counts both ends of the range.
    @Test
    fun thePickedDaysReadAsDatesAndAreCounted() {
        val activity = open("6914")
        clickDay(activity, day1)
        clickDay(activity, day3)
        // Formats the way the screen does in the default locale; for example, 2027-01-05 gives 5
        // Jan 2027 in an English locale.
        fun read(day: String) = LocalDate.parse(day).format(java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", java.util.Locale.getDefault()))
        assertTrue(StartApp.texts(activity.window.decorView).toString(), "${read(day1)} - ${read(day3)}" in StartApp.texts(activity.window.decorView))
        clickButton(activity, "NEXT")
        val texts = StartApp.texts(activity.window.decorView)
        // Reads the text right after the label: day1 to day3 counts 3 days. If the label is
        // absent, indexOf gives -1 and the first text on screen is compared instead, failing with
        // all texts listed.
        assertEquals(texts.toString(), "3", texts.getOrNull(texts.indexOf("Selected days") + 1))
    }

    // A stay's summary shows the ad and sends check-in and check-out with the guests.
    @Test
    fun stayIsRequestedFromItsSummary() {
        val activity = open("6913", str = true)
        clickDay(activity, day1)
        clickDay(activity, day3)
        clickButton(activity, "NEXT")
        assertTrue(StartApp.texts(activity.window.decorView).contains("Kayak for rent"))
        clickButton(activity, "Send request")

        // takeIf on the live set waits only until it holds any day; the exact days aren't compared
        // here.
        waitFor { StubServerBookingCalendar.pending["6913"]?.takeIf { it.isNotEmpty() } }
        val sent = StubServer.received.last { it.path == "/booking/api/v3/offer/6913/bookings" }
        assertTrue(sent.body, sent.body.contains(day1) && sent.body.contains("adults"))
    }

    @Test
    fun daysTakenMeanwhileAreRefused() {
        val activity = open("6912")
        // The owner blocks a day after the calendar was shown.
        StubServerBookingCalendar.blocked["6912"] = java.util.Collections.synchronizedSet(sortedSetOf(day2))
        requestDays(activity, null)

        val message = waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } }
        assertEquals("These dates are not available", message)
        // isNullOrEmpty accepts both no entry and an empty set for this ad.
        assertTrue(StubServerBookingCalendar.pending["6912"].isNullOrEmpty())
    }
}
