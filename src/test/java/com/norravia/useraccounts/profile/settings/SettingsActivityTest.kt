/*
 * Checks the settings list opened by the account menu's settings entry, and the dark mode screen.
 * Signed in, the list asks the server for its options, shows the entries in a fixed order, and one
 * entry opens its screen. Signed out, only dark mode is listed and no options request is made.
 * Choosing "Dark" sets AppCompat's night mode, the design system's dark override and the stored
 * preference. The private helpers find Compose roots by reflection into the window manager,
 * flatten their semantics, and read and drive the nodes from that list.
 */
package com.norravia.useraccounts.profile.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.oneTrustManager
import app.injection.parts.tracker2
import com.norravia.bratevo.impl.domain.model.OtherMenuItemType
import com.norravia.bratevo.impl.ui.handler.OtherMenuClickHandler
import com.norravia.design.core.compose.getDarkThemeOverride
import com.norravia.design.core.compose.setDarkThemeOverride
import com.norravia.useraccounts.profile.password.ChangePasswordActivity
import com.norravia.useraccounts.profile.settings.darkmode.DarkModeSettingsActivity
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
import prefs.SharedPrefs
import stubserver.StubServer

/** The settings list, opened from the account tab's "settings" entry, against the stand-in server. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun settle() {
        component.credentialsManager().clearCredentials()
        // Night mode and the dark override are process-wide, so each test puts them back to
        // following the system, with no override.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        setDarkThemeOverride(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The intent the account tab's settings entry sends. */
    private fun settingsIntent() = Robolectric.buildActivity(Activity::class.java).setup().use { host ->
        OtherMenuClickHandler(component.oneTrustManager(), component.tracker2()).onItemClick(host.get(), OtherMenuItemType.SETTINGS)
        shadowOf(host.get()).nextStartedActivity
    }

    @Test
    fun signedInListsTheScreensTheServerOffersAndOpensOne() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("settings")
        Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent()).setup().use { controller ->
            await("the server's entries are listed") { texts().contains("Change password") }
            assertTrue(StubServer.received.any { it.method == "GET" && it.path.contains("users/me/profile/settings/options") })
            // texts covers every Compose node on the window, so this equality also fixes the order
            // and rules out any other Compose text.
            assertEquals(
                listOf("Edit profile", "Contact data", "Change password", "Change e-mail", "Notifications", "Dark mode", "Delete account"),
                texts(),
            )
            click("Change password")
            assertEquals(ChangePasswordActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun signedOutOffersOnlyDarkModeWithoutAskingTheServer() {
        StubServer.start()
        // received is cleared so the none check below sees only requests made by this test.
        StubServer.received.clear()
        Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent()).setup().use {
            // Any text ends the wait, because the exact list is asserted right after.
            await("dark mode is listed") { texts().isNotEmpty() }
            assertEquals(listOf("Dark mode"), texts())
            assertTrue(StubServer.received.none { it.path.contains("settings/options") })
        }
    }

    @Test
    fun choosingDarkAppliesAndKeepsIt() {
        Robolectric.buildActivity(DarkModeSettingsActivity::class.java).setup().use {
            await("the choices are shown") { texts().contains("Dark") }
            click("Dark")
            // Checked right after the click, whose handler ran during click's idle.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertEquals(true, getDarkThemeOverride())
            // Another idle runs before the preference is read, so any posted write has finished.
            shadowOf(Looper.getMainLooper()).idle()
            // The preference holds the AppCompat mode constant; -1 is the value returned when
            // nothing was saved.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, SharedPrefs.getInt(app, "dark_mode_setting", -1))
        }
    }

    private fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(text: String) {
        // Takes the first node showing the text and climbs to its nearest ancestor with a click
        // action.
        var node: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (frames included) while the list loads on OkHttp's threads. */
    private fun await(what: String, done: () -> Boolean) {
        // Each round gives 50 ms of looper time, lays out every Compose root, runs the tasks due
        // now, then sleeps 20 ms for OkHttp's threads. After 200 rounds the final check asserts
        // with the given message.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            composeRoots().forEach { it.measureAndLayoutForTest() }
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue(what, done())
    }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out.add(node)
            node.children.forEach { walk(it) }
        }
        composeRoots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    @Suppress("UNCHECKED_CAST")
    private fun composeRoots(): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // Reads WindowManagerGlobal's list of root views by reflection, which reaches the views of
        // every window in the process.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        val out = mutableListOf<RootForTest>()
        fun walkViews(v: View) {
            if (v is RootForTest) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        views.toList().forEach { walkViews(it) }
        return out
    }
}
