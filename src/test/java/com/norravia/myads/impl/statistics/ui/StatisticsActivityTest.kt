/*
 * Drives the statistics screen end to end under Robolectric. One test follows a deep link through
 * DeepLinkingActivity, captures the intent it starts and opens StatisticsActivity with it. The
 * other opens the screen directly and clicks Compose nodes by test tag to check the promote and
 * chat intents. Every screen opened through open() is recorded so that the teardown can close it.
 * The choreographer is paused for each test and resumed only after that cleanup.
 */
package com.norravia.myads.impl.statistics.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import pl.velvolin.activities.DeepLinkingActivity
import stubserver.StubServer
import stubserver.StubServerDeepLinksAndPages
import stubserver.StubServerMyAds

/** The myaccount:statistics link opens the ad's statistics, loaded from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StatisticsActivityTest {

    @Before
    fun setUp() {
        // Pausing the choreographer keeps frames from running on their own, so Compose draws only
        // as the test moves the main looper's clock.
        ShadowChoreographer.setPaused(true)
        StubServer.start()
        StubServerMyAds.reset()
    }

    /**
     * Holds each controller opened by open(), in order, so the teardown can close every screen a
     * test created.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** The screens are closed after each test: the linking screen's endless progress animation, left running, keeps Compose's frame pending and later Compose screens never draw. */
    private fun <T : Activity> open(controller: ActivityController<T>): T = controller.also { screens += it }.setup().get()

    @After
    fun idleMain() {
        // Each screen goes through pause, stop and destroy, so no activity or its animation
        // outlives the test.
        screens.forEach { it.pause().stop().destroy() }
        // The paused choreographer runs the frame that Compose's dispatcher still waits for only as the clock moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
    }

    private fun texts(activity: Activity) = StartApp.texts(activity.window.decorView)

    /**
     * Returns the first non-null value the getter produced while waiting. The nullable result lets
     * each caller attach its own failure message with ?:.
     */
    private fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        StartApp.waitUntil(Duration.ofMillis(100)) { get().also { value = it } != null }
        return value
    }

    @Test
    fun statisticsLinkShowsTheAdWithItsTotalsAndCharts() {
        // The link is built on the running StubServer's base URL, so the deep-link lookup below is
        // keyed by the exact string the activity receives.
        val link = StubServer.start().baseUrl + "myaccount/statistics/101"
        // Registers the server's answer for this link: the target name and a JSON payload whose
        // adId string becomes the screen's int extra.
        StubServerDeepLinksAndPages.deepLinks[link] = StubServerDeepLinksAndPages.DeepLink("myaccount:statistics", """{"adId":"101"}""")
        val linking = open(Robolectric.buildActivity(DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))))
        // The linking screen does not show statistics itself; it starts the next activity.
        // nextStartedActivity pops that intent from the shadow's queue.
        val next = waitFor { shadowOf(linking).nextStartedActivity }
        assertEquals(StatisticsActivity::class.java.name, next?.component?.className)
        assertEquals(101, next?.getIntExtra("extra_ad_id", 0))

        // Builds the statistics screen from the captured intent, so it gets exactly the extras the
        // linking screen set.
        val activity = open(Robolectric.buildActivity(StatisticsActivity::class.java, next))
        // Waiting for both the title and the "Views" label means the ad and the charts have
        // loaded, not just the header.
        val shown = waitFor { texts(activity).takeIf { "Road bike" in it && "Views" in it } }
            ?: throw AssertionError("statistics not shown; shown: ${texts(activity)}")
        // The ad's totals (12 views, 2 messages, 1 phone view, 3 observing) and both charts.
        assertEquals(true, shown.containsAll(listOf("12", "2", "1", "3", "Messages")))
        // The bar names the screen, not the app ("Tablica").
        assertEquals("Statistics", activity.supportActionBar?.title)
    }

    /** Clicks the Compose node tagged [tag]. */
    private fun click(activity: Activity, tag: String) {
        // Set by the walk below. When several nodes carry the tag, the last one visited wins.
        var node: SemanticsNode? = null
        fun walkNodes(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) node = n
            n.children.forEach { walkNodes(it) }
        }
        fun walkViews(v: View) {
            // Each Compose root view owns its own semantics tree. The unmerged tree keeps tagged
            // children that a merged parent would absorb.
            if (v is RootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(activity.window.decorView)
        // Missing tag or missing click action both fail with the tag's name rather than a
        // null-pointer error.
        val onClick = node?.config?.getOrNull(SemanticsActions.OnClick) ?: throw AssertionError("no $tag")
        // Calls the node's click handler directly, without touch events, so layout and hit testing
        // play no part.
        onClick.action?.invoke()
    }

    @Test
    fun promoteOpensTheVasChoiceAndTheMessagesCountTheChatAboutTheAd() {
        // An explicit intent with only the ad id reaches the screen without going through the
        // deep-link step of the other test.
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), StatisticsActivity::class.java.name)
            .putExtra("extra_ad_id", 101)
        val activity = open(Robolectric.buildActivity(StatisticsActivity::class.java, intent))
        waitFor { texts(activity).takeIf { "Road bike" in it } } ?: throw AssertionError("not shown: ${texts(activity)}")

        click(activity, "StatisticsAdContent_Promote")
        // Taking the promote intent off the queue leaves the chat intent as the next one read
        // below.
        val promote = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals("com.syletia.olx.monetization.presentation.promote.PromoteAdActivity", promote?.component?.className)
        // The promote screen receives the ad id as an int extra named "adId".
        assertEquals(101, promote!!.getIntExtra("adId", 0))

        click(activity, "MessagesTestTag")
        val chat = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals("com.norravia.chat.conversation.ChatConversationActivity", chat?.component?.className)
        // The chat screen receives the same ad's id as a String under "ad_id", not as an int.
        assertEquals("101", chat?.getStringExtra("ad_id"))
    }
}
