/*
 * Adds one banner to the stub server, starts the main activity and finds the clickable node
 * labelled with the banner's action text. The test invokes the node's click and expects an
 * ACTION_VIEW intent for the banner's address. waitFor polls a getter until it returns non-null
 * and fails with a description otherwise. node searches every compose root after forcing its
 * layout.
 */
package com.norravia.homefeed.banner

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.navigation.IntentFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer
import stubserver.StubServerOnboardingBanners

/** The home feed shows the server's banner; its action opens the banner's address. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class BannerSectionTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun settle() {
        // The banner list is shared by the stub server, so it is emptied after each test.
        StubServerOnboardingBanners.banners.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeFeedShowsTheBannerAndItsActionOpensItsPage() {
        StubServer.start()
        // In order: id, title, action label and address.
        StubServerOnboardingBanners.banners += StubServerOnboardingBanners.Banner("b1", "Ship with us", "Try it", "https://ship.example/")
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup()
        val main = controller.get()
        // On failure, the message lists the texts that were on screen.
        waitFor({ StartApp.texts(main.window.decorView).toString() }) {
            // The action node is only accepted once the banner's title is also on screen.
            node(main.window.decorView, "Try it")?.takeIf { "Ship with us" in StartApp.texts(main.window.decorView) }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // takeIf skips other launches. nextStartedActivity removes each one it returns.
        val opened = waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://ship.example/", opened.dataString)
        // Runs the activity through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy()
    }

    private fun <T : Any> waitFor(seen: () -> String = { "" }, get: () -> T?): T {
        var value: T? = null
        // Stores each result and stops at the first non-null one.
        StartApp.waitUntil { get().also { value = it } != null }
        // A null value here means the wait gave up. seen() describes what was there.
        return value ?: throw AssertionError("not reached: ${seen()}")
    }

    /**
     * Returns the match from the first root that has one.
     */
    private fun node(view: View, label: String): SemanticsNode? = StartApp.roots(view).firstNotNullOfOrNull { root ->
        root.measureAndLayoutForTest()
        all(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                (listOf(node) + node.children).any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label) }
        }
    }

    /**
     * Depth-first list of a node and all its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
