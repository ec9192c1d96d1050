/*
 * Drives BlockUserActivity through its Compose semantics tree. It is opened with
 * BlockUserContract's intent for a user and a conversation. The block button sends the block to
 * StubServer, and the report button ends the screen with a result that the contract reads as a
 * report request. The helpers work as in the ad report test, except that click waits until the
 * matched node itself has OnClick and never falls back to a child.
 */
package com.norravia.blockreport.impl.block

import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import java.time.Duration
import org.junit.After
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

/** The block screen, opened by its contract as the conversation's actions open it: the user is blocked, then reporting is asked for. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class BlockUserActivityTest {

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
    fun theUserIsBlockedAndTheResultAsksForAReport() {
        val app = RuntimeEnvironment.getApplication()
        // The contract builds the intent itself, so the test opens the screen through the same
        // entry the contract's callers use.
        val intent = BlockUserActivity.BlockUserContract.createIntent(app, BlockUserActivity.BlockUserContract.BlockUserInput("buyer-12", "conv-3"))
        Robolectric.buildActivity(BlockUserActivity::class.java, intent).setup().use {
            roots = { StartApp.roots(it.get().window.decorView) }
            // The text narrows the match when several nodes carry the TagProgressButton tag.
            click("block button") { n -> n.config.getOrNull(SemanticsProperties.TestTag) == "TagProgressButton" && n.hasText("Block") }
            await("user blocked") { "buyer-12" in StubServerAdAndUserReports.blockedUsers }

            click("report button") { n -> SemanticsActions.OnClick in n.config && n.hasText("Report") }
            val shadow = shadowOf(it.get())
            // parseResult reads the activity's result code and result intent, and true here means
            // the caller is asked to go on to reporting.
            assertTrue(it.get().isFinishing && BlockUserActivity.BlockUserContract.parseResult(shadow.resultCode, shadow.resultIntent))
        }
    }

    private fun SemanticsNode.hasText(text: String): Boolean =
        (listOf(this) + children).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    private fun click(what: String, match: (SemanticsNode) -> Boolean) {
        // Keeps waiting until the match itself carries OnClick, so the !! call below always has an
        // action to run.
        await(what) { node(match)?.let { SemanticsActions.OnClick in it.config } == true }
        node(match)!!.config[SemanticsActions.OnClick].action!!()
    }

    /**
     * Lays out every root and idles the main looper before each check, so clicks recompose and
     * stub replies are handled between polls.
     */
    private fun await(what: String, check: () -> Boolean) {
        if (StartApp.waitUntil { roots().forEach { it.measureAndLayoutForTest() }; shadowOf(Looper.getMainLooper()).idle(); check() }) return
        assertTrue("$what; requests: ${StubServer.received.map { it.method + " " + it.path }}", check())
    }

    private fun node(match: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? = if (match(n)) n else n.children.firstNotNullOfOrNull { find(it) }
        return roots().firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }
}
