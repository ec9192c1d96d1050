/*
 * Opens the bulk-actions screen on its manage-delivery route against the local stub server as a
 * signed-in user, and checks the delivery opt-in from click to card. setUp starts the server,
 * resets the my-ads and delivery opt-in stubs, signs in and pauses frames. tearDown signs out,
 * advances the main looper and then resumes frames. The test seeds ad 102 as opted in and waits
 * until the list shows. It clicks the first ad's turn-on button through Compose semantics, then
 * checks both the packages the stub recorded for ad 101 and the card's new text.
 */
package com.norravia.myads.impl.bulk.actions.manage

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.norravia.myads.impl.bulk.actions.ui.BulkActionsActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerMyAds
import stubserver.StubServerBulkDeliveryOptIn

/** The delivery opt-in, opened as the my-ads bulk sheet's manage-delivery entry opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ManageDeliveryTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Casts the application to the Hilt-generated AppComponent on each read, so any cast failure
     * shows up where the component is first used.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        StubServer.start()
        StubServerMyAds.reset()
        StubServerBulkDeliveryOptIn.reset()
        // Runs before the activity is built in the test, so the screen starts with these saved
        // credentials.
        component.credentialsManager().saveSignedIn("delivery")
        ShadowChoreographer.setPaused(true) // the list's loading spinner never ends
    }

    @After
    fun tearDown() {
        component.credentialsManager().clearCredentials()
        // Lets queued main-thread work run for 100 ms of looper time after sign-out, while frames
        // are still paused, and only then resumes them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
    }

    /** Clicks the first clickable Compose node whose texts are just [text] (the first ad's button). */
    private fun clickFirst(root: View, text: String) {
        // Gathers the node's own Text values and then, depth first, those of every descendant, so
        // a label held by a child still counts for its clickable parent.
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        // Returns n itself when it has a click action and its whole text list is exactly [text],
        // otherwise the first match among its children. A card holding the button also has other
        // texts, so it fails the equality and the search goes on down to the button.
        fun node(n: SemanticsNode): SemanticsNode? =
            n.takeIf { n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n) == listOf(text) } ?: n.children.firstNotNullOfOrNull { node(it) }
        // A Compose root view is searched through its unmerged semantics tree; any other ViewGroup
        // is searched child by child in index order, stopping at the first hit.
        fun find(v: View): SemanticsNode? = (v as? RootForTest)?.let { node(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // When no node matches, or the click action has no lambda, the !! throws and the test
        // fails.
        find(root)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun turningDeliveryOnForAnAdSendsItsPackagesAndShowsThemOnItsCard() {
        // The small-package line checked below relies on this seeded opt-in for ad 102.
        StubServerBulkDeliveryOptIn.optedIn[102] = listOf("small")
        // The intent carries list type, route and entry name, as the bulk sheet passes them; setup
        // drives create, start and resume.
        val screen = Robolectric.buildActivity(
            BulkActionsActivity::class.java, IntentFactory.createBulkActionIntent(app, "active", "list", "ManageDelivery"),
        ).setup()
        val activity = screen.get()
        fun texts() = StartApp.texts(activity.window.decorView)
        StartApp.waitUntil(Duration.ofMillis(100)) { "Winter tyres" in texts() }
        val shown = texts()
        // On failure, each message lists every text on screen.
        assertTrue(shown.toString(), "Road bike" in shown && "Garden cleaning" !in shown && "Sofa bed" !in shown)
        assertTrue(shown.toString(), "Point to point small" in shown)
        // Two buttons before the click, so a count of one afterwards shows that exactly one card
        // changed.
        assertEquals(2, shown.count { it == "Turn on delivery" })

        clickFirst(activity.window.decorView, "Turn on delivery")
        // Waits on what the screen shows rather than on the stub, because the count drops only
        // once the card has been redrawn.
        StartApp.waitUntil(Duration.ofMillis(100)) { texts().count { it == "Turn on delivery" } == 1 }
        // The first button belonged to ad 101, and both packages were sent for it.
        assertEquals(listOf("small", "medium"), StubServerBulkDeliveryOptIn.optedIn[101])
        assertTrue(texts().toString(), "Point to point small, medium" in texts())
        // Takes the activity through pause, stop and destroy before tearDown clears the
        // credentials.
        screen.pause().stop().destroy()
    }
}
