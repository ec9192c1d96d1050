package com.syletia.comms.notificationhub.ui

import android.app.Activity
import app.StartApp
import app.auth.credentials.saveSignedIn
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import com.norravia.common.auth.Credentials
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
import stubserver.StubServer
import stubserver.StubServerNotificationHub

@OptIn(ExperimentalComposeUiApi::class)
/** The notification hub, opened through the app, against the stand-in server's inbox. */
@RunWith(RobolectricTestRunner::class)
class NotificationHubActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start()
        StubServerNotificationHub.notifications.forEach { it.read = it.id == "n1" }
        // Signed in through the app's own credentials storage: the hub is for signed-in users.
        credentials.saveSignedIn("hub")
    }

    private val credentials get() = ((app as BaseApplication).generatedComponent() as AppComponent).credentialsManager()

    /**
     * Runs what closing the screen left on the main looper. Compose's one AndroidUiDispatcher.Main
     * per JVM posts its queued work there once and then waits for that post; Robolectric drops the
     * main looper's queue between tests, and a dropped post leaves the dispatcher stuck for every
     * later test (Paging presents a list on it, so a later list never loads).
     */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsTheInboxNarrowsItByAFilterAndOpeningAnItemMarksItRead() {
        // Opened as the app opens it (the hub icon's NotificationHubActivity.start), from a screen.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        NotificationHubActivity.start(host)
        val intent = shadowOf(host).nextStartedActivity
        Robolectric.buildActivity(NotificationHubActivity::class.java, intent).setup().use {
            // Each row: its title, its body and its date as the service gives it (not milliseconds).
            awaitTexts { it.containsAll(listOf("Price drop", "An ad you follow is now cheaper", "06.12.2025, 05:51", "New message", "Welcome", "Messages")) }
            // The signed-in user's token (the app's own start work may have refreshed it meanwhile).
            assertTrue(StubServer.received.last { it.path.endsWith("/notifications") }.headers["Authorization"].orEmpty().startsWith("Bearer "))

            click(nodes().single { "Messages" in texts(it.children) && it.config.contains(SemanticsActions.OnClick) })
            awaitTexts { "New message" in it && "Price drop" !in it && "Welcome" !in it }

            // Opening a notification marks it read (the menu's "Mark as read" is a popup window,
            // which Robolectric's frame loop does not settle).
            click(nodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == "NotificationItem" })
            await("n2 is read on the server") { StubServerNotificationHub.notifications.single { it.id == "n2" }.read }
            // It opens its link (the conversation it tells of) in the app's deep-link screen, not an empty one.
            val opened = shadowOf(it.get()).nextStartedActivity
            assertEquals("pl.velvolin.activities.DeepLinkingActivity" to StubServer.baseUrl + "myaccount/answer/102", opened.component?.className to opened.dataString)
        }
    }

    @Test
    fun signedOutTheHubOpensTheSignInScreenInstead() {
        credentials.clearCredentials()
        Robolectric.buildActivity(NotificationHubActivity::class.java, Intent(app, NotificationHubActivity::class.java)).setup().use {
            assertEquals("com.norravia.ciam.login.open", shadowOf(it.get()).nextStartedActivityForResult.intent.action)
        }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun texts(nodes: List<SemanticsNode>) =
        nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun awaitTexts(check: (List<String>) -> Boolean) {
        var seen = emptyList<String>()
        await({ "texts: $seen" }) { texts(nodes()).also { seen = it }.let(check) }
    }

    private fun await(what: String, done: () -> Boolean) = await({ what }, done)

    /**
     * Runs the main looper (frames included) while the inbox loads on OkHttp's threads, and lays out
     * the Compose roots, which Robolectric does not draw (a lazy list composes its rows in layout).
     */
    private fun await(what: () -> String, done: () -> Boolean) {
        if (StartApp.waitUntil { composeRoots().forEach { it.measureAndLayoutForTest() }; shadowOf(Looper.getMainLooper()).idle(); done() }) return
        assertTrue(what(), done())
    }

    /** Every Compose node on screen, in every window. */
    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out.add(node)
            node.children.forEach { walk(it) }
        }
        composeRoots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun composeRoots(): List<RootForTest> {
        val out = mutableListOf<RootForTest>()
        fun walkViews(v: View) {
            if (v is RootForTest) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        windowRoots().forEach { walkViews(it) }
        return out
    }

    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.toList()
    }
}
