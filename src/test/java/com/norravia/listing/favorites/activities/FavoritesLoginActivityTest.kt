/*
 * Opens the favourites login drawer from the intent that FavoritesIntents builds, clicks its login
 * button and checks which screen it starts. The intent is resolved through the package manager, so
 * the test also fails if no activity in the manifest answers the intent's action. The button is
 * found in the Compose semantics tree and its click action is invoked directly; the main looper is
 * idled after setup and again after the test.
 */
package com.norravia.listing.favorites.activities

import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.favorites.FavoritesIntents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The favourites' login drawer: opened by FavoritesIntents' action, its login button opens the login screen. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class FavoritesLoginActivityTest {

    /** Runs what closing the screen left on the main looper (Compose's one Main dispatcher waits on it; see NotificationHubActivityTest). */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theDrawersLoginButtonOpensTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = FavoritesIntents.createFavoritesLoginIntent(app, "ad")
        // Returns null when no declared activity matches the intent; the assertion below reports
        // the action in that case.
        val target = app.packageManager.resolveActivity(intent, 0)
        assertNotNull("no activity for ${intent.action}", target)

        // setClassName makes the intent explicit for the resolved class; use closes the controller
        // when the block ends.
        Robolectric.buildActivity(FavoritesLoginActivity::class.java, intent.setClassName(app, target!!.activityInfo.name)).setup().use {
            // Lets the composition work posted during setup run, so the drawer's nodes exist.
            shadowOf(Looper.getMainLooper()).idle()
            val roots = StartApp.roots(it.get().window.decorView)
            // Measures and lays out each root so the semantics tree read next matches what is
            // shown.
            roots.forEach { root -> root.measureAndLayoutForTest() }
            // Looks for a clickable node with a child whose text is exactly "Log in"; first throws
            // if no such node exists.
            val login = roots.flatMap { root -> all(root.semanticsOwner.unmergedRootSemanticsNode) }.first { node ->
                node.config.contains(SemanticsActions.OnClick) &&
                    node.children.any { child -> child.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Log in") }
            }
            // Invokes the click handler itself rather than sending touch events.
            login.config[SemanticsActions.OnClick].action!!.invoke()

            // The login screen must be started for a result; a plain start would leave this null
            // and fail the test.
            assertEquals("com.norravia.ciam.login.open", shadowOf(it.get()).nextStartedActivityForResult.intent.action)
        }
    }

    /**
     * Flattens the tree depth first, with each node placed before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
