/*
 * Covers the notification settings screen and its system shortcut. The first test resolves the
 * app's notifications intent to its activity and waits for the server's items. It then checks that
 * the first switch is on, taps it, and waits for the server's stored settings to change. The
 * second test resolves the system notification-preferences intent to the shortcut activity. That
 * activity starts the login when signed out; once signed in, it starts the settings screen and
 * finishes. Nodes come from StartApp.roots on the decor view, and each root is laid out before its
 * semantics tree is read.
 */
package com.norravia.useraccounts.profile.notifications

import android.app.Notification
import app.StartApp
import app.auth.credentials.saveSignedIn
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import pl.velvolin.app.settings.notifications.NotificationCenterSystemShortcutActivity
import stubserver.StubServer
import stubserver.StubServerNotificationSettings

/** The notification settings, read from and saved to users/me/notifications/. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class NotificationsCenterActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start()
        // The server's notification settings are shared state, so each test resets them to the
        // same starting values.
        StubServerNotificationSettings.reset()
        // The loading spinner animates without end; paused, frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun theServersSettingsShowAndASwitchSavesTheChange() {
        val intent = IntentFactory.createNotificationsIntent(app)
        val target = app.packageManager.resolveActivity(intent, 0)
        assertNotNull("no activity for ${intent.action}", target)
        // setClassName pins the intent to the resolved activity's class, so the activity is built
        // with the intent the resolver matched.
        Robolectric.buildActivity(NotificationsCenterActivity::class.java, intent.setClassName(app, target!!.activityInfo.name)).setup().use {
            var nodes = emptyList<SemanticsNode>()
            // The lambda stores the node list as a side effect, so the lines below read the list
            // from the last successful check.
            waitFor { nodes = nodes(it.get().window.decorView); nodes.any { n -> n.text == "Replies" } }
            assertTrue(nodes.any { n -> n.text == "New ads" })
            // The first item's email switch is the server's "push" field, which is on.
            val first = nodes.first { n -> n.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            assertEquals(ToggleableState.On, first.config[SemanticsProperties.ToggleableState])

            first.config[SemanticsActions.OnClick].action!!.invoke()
            // Waits for the server's stored value to change, then checks the exact form body the
            // PUT carried.
            waitFor { StubServerNotificationSettings.settings["push"] == 0 }
            assertTrue(StubServer.received.any { r -> r.method == "PUT" && r.body == "push=0" })
        }
    }

    @Test
    fun theSystemShortcutOpensTheSettingsForASignedInUserAndTheLoginOtherwise() {
        val shortcut = Intent(Intent.ACTION_MAIN).addCategory(Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES).setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(shortcut, 0)
        assertEquals(NotificationCenterSystemShortcutActivity::class.java.name, target?.activityInfo?.name)

        Robolectric.buildActivity(NotificationCenterSystemShortcutActivity::class.java, shortcut).setup().use {
            // Signed out, the shortcut asks for the login with a result, so the for-result record
            // holds the login action.
            assertEquals("com.norravia.ciam.login.open", shadowOf(it.get()).nextStartedActivityForResult.intent.action)
        }
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        component.credentialsManager().saveSignedIn("n")
        Robolectric.buildActivity(NotificationCenterSystemShortcutActivity::class.java, shortcut).setup().use {
            assertEquals(NotificationsCenterActivity::class.java.name, shadowOf(it.get()).nextStartedActivity.component?.className)
            // Signed in, the shortcut forwards to the settings screen and finishes itself.
            assertTrue(it.get().isFinishing)
        }
    }

    /**
     * Checks before each wait, so a condition that already holds returns at once. Otherwise each
     * round sleeps 30 ms and runs 50 ms of looper time, for at most 100 rounds.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue("timed out", done())
    }

    /**
     * Joins a node's text parts with ", ", so a node holding "A" and "B" reads as "A, B" and
     * matches only that string. A node without text gives null.
     */
    private val SemanticsNode.text get() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun nodes(view: View): List<SemanticsNode> = StartApp.roots(view).flatMap { root ->
        root.measureAndLayoutForTest()
        all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
