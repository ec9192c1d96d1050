/*
 * Drives ReportUserActivity through its Compose semantics tree in two cases. In the first, a
 * seller is reported and then blocked. In the second, the seller is already marked as reported in
 * reportedUsersDataStore, and the screen only shows a notice. The activity is opened from
 * ReportUserDestination's intent, and the results are read from StubServerAdAndUserReports. The
 * helpers match those of the block test: await lays out, idles and retries, node searches the
 * unmerged tree in pre-order, and click waits for OnClick on the match itself.
 */
package com.norravia.blockreport.impl.report

import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.reportedUsersDataStore
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import report.ReportUserDestination
import stubserver.StubServer
import stubserver.StubServerAdAndUserReports

/** The rating result's "report seller" opens the report; the report reaches the stand-in, then the seller is blocked. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class ReportUserActivityTest {

    private lateinit var roots: () -> List<RootForTest>

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun idleMain() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aReportedSellerIsReportedThenBlocked() {
        val app = RuntimeEnvironment.getApplication()
        // The args carry ad id 5150 and user id seller-77, and the report body must contain both
        // as quoted strings.
        val intent = ReportUserDestination.createIntent(app, ReportUserDestination.ReportUserArgs("5150", "seller-77", true, true))
        // Resolving first checks that the manifest routes the destination's intent to an activity
        // before the class name is pinned for buildActivity.
        val target = app.packageManager.resolveActivity(intent, 0)
        assertNotNull("no activity for ${intent.action}", target)

        Robolectric.buildActivity(ReportUserActivity::class.java, intent.setClassName(app, target!!.activityInfo.name)).setup().use {
            roots = { StartApp.roots(it.get().window.decorView) }
            click("fraud reason") { n -> n.config.getOrNull(SemanticsProperties.TestTag) == "fraud" }
            // Matching the text as well as the tag tells this button apart from the block button
            // below, which carries the same tag.
            click("report button") { n -> n.config.getOrNull(SemanticsProperties.TestTag) == "TagProgressButton" && n.hasText("Report") }
            await("report received") {
                StubServerAdAndUserReports.userReports.any { r -> "\"5150\"" in r && "\"seller-77\"" in r && "\"fraud\"" in r }
            }

            click("block button") { n -> n.config.getOrNull(SemanticsProperties.TestTag) == "TagProgressButton" && n.hasText("Block user") }
            // The block button's progress animation runs till the screen is gone, so the main
            // looper is stepped a task at a time rather than idled.
            repeat(2000) { _ ->
                if ("seller-77" in StubServerAdAndUserReports.blockedUsers && it.get().isFinishing) return@use
                // The loop allows up to 2000 single tasks with a 5 ms pause after each, about ten
                // seconds plus task time. It returns from use as soon as the seller is blocked and
                // the activity is finishing. The pause gives work off the main thread time to
                // finish between tasks.
                shadowOf(Looper.getMainLooper()).runOneTask()
                Thread.sleep(5)
            }
            // Reached only when the loop ran out, and it restates the condition so the failure
            // message names it.
            assertTrue("seller blocked and screen closed", "seller-77" in StubServerAdAndUserReports.blockedUsers && it.get().isFinishing)
        }
    }

    /** A user reported in the last two days can't be reported again: the screen says so and sends no report. */
    @Test
    fun aUserReportedLatelyIsNotReportedAgain() {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        // Marks seller-88 as reported one hour ago, in epoch seconds, well inside the two-day
        // window the test relies on.
        runBlocking { component.reportedUsersDataStore().saveUserReported("seller-88", OffsetDateTime.now().minusHours(1).toEpochSecond()) }
        val app = RuntimeEnvironment.getApplication()
        val intent = ReportUserDestination.createIntent(app, ReportUserDestination.ReportUserArgs("5151", "seller-88", true, true))
        Robolectric.buildActivity(ReportUserActivity::class.java, intent.setClassName(app, ReportUserActivity::class.java.name)).setup().use {
            roots = { StartApp.roots(it.get().window.decorView) }
            await("already reported shown") { node { n -> n.hasText("You already reported this user") } != null }
            // No report naming seller-88 may reach the stub server; a substring match is enough
            // because the id appears in any report for that user.
            assertTrue(StubServerAdAndUserReports.userReports.none { r -> "seller-88" in r })
        }
    }

    private fun SemanticsNode.hasText(text: String): Boolean =
        (listOf(this) + children).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    private fun click(what: String, match: (SemanticsNode) -> Boolean) {
        // Waits for OnClick on the match itself, since the button may be on screen before it can
        // be clicked.
        await(what) { node(match)?.let { SemanticsActions.OnClick in it.config } == true }
        node(match)!!.config[SemanticsActions.OnClick].action!!()
    }

    private fun await(what: String, check: () -> Boolean) {
        if (StartApp.waitUntil { roots().forEach { it.measureAndLayoutForTest() }; shadowOf(Looper.getMainLooper()).idle(); check() }) return
        assertTrue("$what; requests: ${StubServer.received.map { it.method + " " + it.path }}", check())
    }

    private fun node(match: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? = if (match(n)) n else n.children.firstNotNullOfOrNull { find(it) }
        return roots().firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }
}
