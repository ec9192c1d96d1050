/*
 * Opens CatalogsSuggestionsActivity through CatalogsSuggestionsContract with suggestions fetched
 * from the catalogue API and mapped to the screen's model. It picks one model, confirms it, and
 * reads the finished activity's result back through the same contract. Every wait goes through
 * waitFor, which polls StartApp.waitUntil until a lookup yields a value. Clicks call a semantics
 * node's OnClick action directly.
 */
package com.syletia.posting.catalogs

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.catalogueApi
import java.time.Duration
import kotlinx.coroutines.runBlocking
import mapper.map
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The posting form's catalogue suggestions, opened by their contract with the models the catalogue found; the one picked comes back. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class CatalogsSuggestionsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun thePickedModelIsReturnedToTheForm() {
        StubServer.start()
        // Suggestions come from StubServer's catalogue answer, and each one is converted with the
        // mapper's map().
        val suggestions = runBlocking { component.catalogueApi().searchCatalogue(title = "iphone 13 pro").map { it.map() } }
        val input = CatalogsSuggestionsContract.SuggestionsInput(suggestions, null, "1199", "p-1")
        val intent = CatalogsSuggestionsContract.createIntent(app, input)
        assertEquals(CatalogsSuggestionsActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // use closes the controller when the block ends, even if an assertion inside fails.
        Robolectric.buildActivity(CatalogsSuggestionsActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // Waiting for the last listed model's title means the list has been drawn before the
            // fuller check below.
            val texts = waitFor { StartApp.texts(activity.window.decorView).takeIf { "iPhone 13 Pro Max" in it } }
            assertTrue("texts on screen: $texts", texts.containsAll(listOf("Our suggestions", "iPhone 13 Pro", "iPhone 13 Pro Max")))
            click(activity, "iPhone 13 Pro Max")
            click(activity, "Confirm")
            // takeIf turns false into null, so waitFor keeps polling until the confirm has
            // finished the activity.
            waitFor { activity.isFinishing.takeIf { it } }
            val picked = CatalogsSuggestionsContract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            assertEquals("104", picked?.id)
        }
    }

    /**
     * Matches a clickable node whose own texts, or its direct children's texts, contain the label;
     * deeper descendants are not searched. The lookup repeats until such a node exists. The looper
     * isn't idled after the click, so the next waitFor does the waiting.
     */
    private fun click(activity: Activity, label: String) {
        val node = waitFor {
            nodes(activity.window.decorView).firstOrNull { node ->
                node.config.contains(SemanticsActions.OnClick) &&
                    (listOf(node) + node.children).any { label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        // If waitUntil returns while the last lookup is still null, the test fails here instead of
        // passing null on.
        return value ?: throw AssertionError("not reached")
    }

    private fun nodes(view: View): List<SemanticsNode> = StartApp.roots(view).flatMap { root ->
        root.measureAndLayoutForTest()
        all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
