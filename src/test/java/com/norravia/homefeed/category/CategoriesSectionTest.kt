/*
 * Drives the main screen's Compose home feed against StubServer and checks which search requests
 * follow from choosing a category. Each test opens BottomNavigationActivity, finds a clickable
 * semantics node by its text and invokes its OnClick action directly. It then polls
 * StubServer.received for an /offers/ request with the expected category_id. The request count is
 * read before the action, so only later requests are matched. waitFor wraps StartApp.waitUntil so
 * that a time-out fails with a description of what was seen.
 */
package com.norravia.homefeed.category

import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.injection.AppComponent
import app.injection.parts.categoriesProvider
import dagger.hilt.internal.GeneratedComponentManager
import app.navigation.IntentFactory
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.app.Activity
import category.picker.CategoryPickerContract
import com.norravia.common.category.model.SimpleCategory
import org.junit.Assert.assertEquals
import pl.norravia.searchresult.SearchResultFragment
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer

/** The home feed shows the server's categories; a tap on one opens the results in that category. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class CategoriesSectionTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun homeFeedShowsCategoriesAndATapSearchesInOne() {
        StubServer.start()
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup()
        val main = controller.get()
        // Returns the Sports node only once Home and garden is clickable too, so both categories
        // are drawn. On time-out, the failure lists every text on screen.
        val sports = waitFor({ StartApp.texts(main.window.decorView).toString() }) {
            node(main.window.decorView, "Sports")?.takeIf { node(main.window.decorView, "Home and garden") != null }
        }
        // Position in the request log before the tap, so that drop(asked) skips the feed's own
        // earlier requests.
        val asked = StubServer.received.size
        // Invoking the semantics action runs the click handler without any touch event.
        sports.config[SemanticsActions.OnClick].action!!.invoke()
        // This is the main screen's nav host. Its child fragment manager's primary fragment is the
        // tab's current destination.
        val host = main.supportFragmentManager.primaryNavigationFragment!!
        // Waits for navigation to the results screen before looking for its request.
        waitFor { host.childFragmentManager.primaryNavigationFragment as? SearchResultFragment }
        waitFor({ StubServer.received.drop(asked).map { it.path + it.query }.toString() }) {
            // Example: a tap on Sports must be followed by a request whose path ends in /offers/
            // with category_id "1".
            StubServer.received.drop(asked).firstOrNull { it.path.endsWith("/offers/") && it.query["category_id"] == "1" }
        }
        controller.pause().stop().destroy()
    }

    /** "See all" opens the category chooser, which counts clicks per level; the category it hands back is searched. */
    @Test
    fun seeAllSearchesTheChosenCategory() {
        StubServer.start()
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup()
        val main = controller.get()
        // Looked up by the app's own string resource rather than a literal, so the label matches
        // the current locale.
        waitFor { node(main.window.decorView, context.getString(com.fixeads.olxportugal.R.string.see_all)) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Robolectric records the picker launch instead of running it, and
        // nextStartedActivityForResult takes the recorded request so its intent can be inspected
        // and answered.
        val request = waitFor { shadowOf(main).nextStartedActivityForResult }
        @Suppress("UNCHECKED_CAST")
        val clicks = request.intent.getSerializableExtra("trackingEventsForSelectedCategoryPerLevel") as Map<String, String>
        assertEquals("l2_category_click", clicks["2"])
        val asked = StubServer.received.size
        // Delivers the picker's answer as if Home and garden, id "2", had been chosen with an
        // empty list. The feed must then search in category 2.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
            CategoryPickerContract.buildResultIntent(SimpleCategory("2", name = "Home and garden"), emptyList()))
        waitFor({ StubServer.received.drop(asked).map { it.path + it.query }.toString() }) {
            StubServer.received.drop(asked).firstOrNull { it.path.endsWith("/offers/") && it.query["category_id"] == "2" }
        }
        controller.pause().stop().destroy()
    }

    /** The home opened for a category (IntentFactory.createHomeCategoryIntent, as the jobs homepage does) searches in it. */
    @Test
    fun homeOpenedForACategorySearchesInIt() {
        // start() returns the server, whose current request count marks where this test's requests
        // begin.
        val asked = StubServer.start().received.size
        // The home takes the category from the tree on the device, so the tree is loaded first.
        val app = (context as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // The Boolean that waitUntil returns is not checked here. If the tree never loads, the
        // failure appears at the /offers/ wait below.
        StartApp.waitUntil { app.categoriesProvider().getCategory("2") != null }
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createHomeCategoryIntent(context, "2")).setup()
        waitFor({ StubServer.received.drop(asked).map { it.path + it.query }.toString() }) {
            StubServer.received.drop(asked).firstOrNull { it.path.endsWith("/offers/") && it.query["category_id"] == "2" }
        }
        controller.pause().stop().destroy()
    }

    /**
     * Polls get until it yields a non-null value, keeping the last result. seen is evaluated only
     * on time-out, to build the failure message.
     */
    private fun <T : Any> waitFor(seen: () -> String = { "" }, get: () -> T?): T {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        return value ?: throw AssertionError("not reached: ${seen()}")
    }

    /**
     * Lays out each Compose root first, so its semantics reflect the latest state. It then takes
     * the first clickable node in the unmerged tree whose own Text, or a direct child's, is
     * exactly the single entry label.
     */
    private fun node(view: View, label: String): SemanticsNode? = StartApp.roots(view).firstNotNullOfOrNull { root ->
        root.measureAndLayoutForTest()
        all(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                (listOf(node) + node.children).any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label) }
        }
    }

    /**
     * Flattens a semantics subtree in pre-order, with the parent before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
