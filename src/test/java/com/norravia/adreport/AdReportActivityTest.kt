/*
 * Drives the ad report screen through Robolectric and its Compose semantics tree, then checks what
 * reached StubServerAdAndUserReports. Each test builds the activity from IntentFactory's report
 * intent and stores a roots supplier for that activity's decor view. It then calls click and type,
 * which both wait through await before acting. await lays out every root, idles the main looper
 * and retries its check through StartApp.waitUntil, so server replies and recomposition land
 * between steps. node searches the unmerged tree depth first, so the first match in pre-order
 * wins.
 */
package com.norravia.adreport

import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.StartApp
import app.navigation.IntentFactory
import java.time.Duration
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
import stubserver.StubServer
import stubserver.StubServerAdAndUserReports

/** The ad page's report action (IntentFactory) opens the report, its reasons come from the stand-in, the report is sent. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class AdReportActivityTest {

    /**
     * Assigned inside each test's use block and read by await and node, so calling a helper before
     * it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var roots: () -> List<RootForTest>

    @Before
    fun setUp() {
        // Started before every test so the screen's requests reach StubServer, whose received list
        // await prints when a wait fails.
        StubServer.start()
    }

    @After
    fun idleMain() {
        // Runs tasks still queued on the main looper after the activity is closed, so they run
        // before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aReasonPickedFromTheServersListIsSentAndThanked() {
        val app = RuntimeEnvironment.getApplication()
        // The ad id 4711 is what the report body check below looks for, quoted as a JSON string.
        val intent = IntentFactory.createAdReportIntent(app, "4711")
        // Resolving the intent checks that the manifest routes IntentFactory's intent to an
        // activity, and the class name found is then set explicitly so buildActivity starts that
        // one.
        val target = app.packageManager.resolveActivity(intent, 0)
        assertNotNull("no activity for ${intent.action}", target)

        Robolectric.buildActivity(AdReportActivity::class.java, intent.setClassName(app, target!!.activityInfo.name)).setup().use {
            roots = { StartApp.roots(it.get().window.decorView) }
            // Reason rows carry test tags of the form AdReasonsList plus the reason id, here
            // wrong_category, which the sent body must also contain.
            click("reason list") { it.config.getOrNull(SemanticsProperties.TestTag) == "AdReasonsListwrong_category" }
            click("send button") { node -> node.config.getOrNull(SemanticsProperties.TestTag) == "ReasonContinueButton" }

            // Matches the raw body text, so the ad id and the reason must both appear as quoted
            // strings in the same report.
            await("report received") { StubServerAdAndUserReports.adReports.any { "\"4711\"" in it && "\"wrong_category\"" in it } }
            await("thank-you shown") { node { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Thank you for your report" } == true } != null }
        }
    }

    /** A reason whose form asks for the reporter's name and email goes through the data collection form; the answer names them. */
    @Test
    fun aReasonAskingForContactDataSendsTheNameAndEmailGiven() {
        val app = RuntimeEnvironment.getApplication()
        val intent = IntentFactory.createAdReportIntent(app, "4712")
        // Here the class name is set directly rather than resolved, so this test does not check
        // manifest routing.
        Robolectric.buildActivity(AdReportActivity::class.java, intent.setClassName(app, AdReportActivity::class.java.name)).setup().use {
            roots = { StartApp.roots(it.get().window.decorView) }
            click("reason list") { n -> n.config.getOrNull(SemanticsProperties.TestTag) == "AdReasonsListprohibited" }
            click("continue button") { n -> n.config.getOrNull(SemanticsProperties.TestTag) == "ReasonContinueButton" }

            // type waits until the tagged node, or a node below it, accepts SetText before writing
            // the text.
            type("name field", "InputName", "Ana Silva")
            type("email field", "InputEmail", "ana@example.pt")
            // The send button is found by its text rather than a tag, and hasText also looks one
            // level down, where the label may sit.
            click("send button") { n -> SemanticsActions.OnClick in n.config && n.hasText("Send report") }

            await("report received") {
                StubServerAdAndUserReports.adReports.any { r -> "\"4712\"" in r && "\"Ana Silva\"" in r && "\"ana@example.pt\"" in r && "\"prohibited\"" in r }
            }
            await("asked to check the email") { node { n -> n.hasText("Check your email") } != null }
        }
    }

    /** A report the service refuses keeps the form open and shows the service's field error under the text. */
    @Test
    fun aRefusedReportShowsTheServersFieldError() {
        // Registered before the activity starts and keyed by ad id, so only reports for 4713 are
        // refused with this message.
        StubServerAdAndUserReports.refusedAds["4713"] = "Do not share payment links"
        val app = RuntimeEnvironment.getApplication()
        val intent = IntentFactory.createAdReportIntent(app, "4713")
        Robolectric.buildActivity(AdReportActivity::class.java, intent.setClassName(app, AdReportActivity::class.java.name)).setup().use {
            roots = { StartApp.roots(it.get().window.decorView) }
            click("reason list") { n -> n.config.getOrNull(SemanticsProperties.TestTag) == "AdReasonsListfraud" }
            click("sub-reason list") { n -> n.config.getOrNull(SemanticsProperties.TestTag) == "AdReasonsListfraud_payment" }
            type("reason text", "ReasonInput", "Paid by a link")
            click("send button") { n -> n.config.getOrNull(SemanticsProperties.TestTag) == "ReasonContinueButton" }

            await("field error shown") { node { n -> n.hasText("Do not share payment links") } != null }
            // A refused report must not be recorded among adReports at all.
            assertTrue(StubServerAdAndUserReports.adReports.none { r -> "\"4713\"" in r })
        }
    }

    /**
     * Checks the node and its direct children only, not deeper descendants, so a clickable parent
     * matches when its label is one level below it.
     */
    private fun SemanticsNode.hasText(text: String): Boolean =
        (listOf(this) + children).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    private fun type(what: String, tag: String, text: String) {
        // Returns the first node, depth first from the given one, that accepts SetText, so a tag
        // placed on a wrapper around the text field still works.
        fun field(n: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.SetText in n.config) n else n.children.firstNotNullOfOrNull { field(it) }
        await(what) { node { n -> n.config.getOrNull(SemanticsProperties.TestTag) == tag }?.let { field(it) } != null }
        // The lookup is repeated because await only reports success, and the !! calls rely on the
        // tree not changing between the two searches.
        field(node { n -> n.config.getOrNull(SemanticsProperties.TestTag) == tag }!!)!!.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    private fun click(what: String, match: (SemanticsNode) -> Boolean) {
        await(what) { node(match) != null }
        val node = node(match)!!
        // Clicks the match if it has OnClick, otherwise its first direct child that does; first
        // throws NoSuchElementException if no child is clickable.
        val clickable = if (SemanticsActions.OnClick in node.config) node else node.children.first { SemanticsActions.OnClick in it.config }
        clickable.config[SemanticsActions.OnClick].action!!()
    }

    private fun await(what: String, check: () -> Boolean) {
        // A true result from waitUntil ends the wait; otherwise check runs once more, and the
        // message lists every request the stub server received as method and path, showing how far
        // the flow got.
        if (StartApp.waitUntil { roots().forEach { it.measureAndLayoutForTest() }; shadowOf(Looper.getMainLooper()).idle(); check() }) return
        assertTrue("$what; requests: ${StubServer.received.map { it.method + " " + it.path }}", check())
    }

    private fun node(match: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? = if (match(n)) n else n.children.firstNotNullOfOrNull { find(it) }
        // Tries the roots in the order StartApp.roots gives them and searches each unmerged tree,
        // so child tags and texts are not folded into their parents.
        return roots().firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }
}
