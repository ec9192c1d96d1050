/*
 * Follows a search from the home feed to the suggestions screen and back, under Robolectric. The
 * test opens the main activity, finds the search control by its label in the Compose semantics and
 * clicks it. It captures the started intent and resolves its action through the package manager,
 * then opens that activity with a typed word. It checks the listed suggestions and the request the
 * StubServer received. A submitted query must finish the screen with the keyword and the category
 * scope, and add the keyword to search history.
 */
package com.norravia.searchsuggestion.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.favorites.FavoritesIntents
import app.injection.AppComponent
import app.injection.parts.historyStorage
import app.navigation.IntentFactory
import com.norravia.common.parameter.ApiParameterField
import com.norravia.ui.view.OlxSearchBar
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer
import java.time.Duration

/** The home feed's search bar opens the suggestions; typed words list the server's suggestions; a search returns its keyword and scope. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionActivityTest {

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun homeSearchBarOpensSuggestionsAndASearchReturnsKeywordAndScope() {
        StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        val app = (context as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup().get()
        // The label comes from the app's own string resource, so the match follows whatever text
        // the search action shows.
        val search = waitFor { node(main.window.decorView, context.getString(com.fixeads.olxportugal.R.string.action_search)) }
        search.config[SemanticsActions.OnClick].action!!.invoke()
        // The suggestions screen is started for a result, so its intent sits in the "for result"
        // queue, not the plain one.
        val intent = waitFor { shadowOf(main).nextStartedActivityForResult?.intent }
        assertEquals(FavoritesIntents.ACTION_SEARCH_SUGGESTION, intent.action)

        // The intent carries only an action. Resolving it finds the class, and setting it
        // explicitly lets Robolectric build that activity.
        val target = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        // use closes the controller when the block ends, even when an assertion in it fails.
        Robolectric.buildActivity(SearchSuggestionActivity::class.java, intent.setClassName(context, target)).setup().use { controller ->
            val activity = controller.get()
            val bar = activity.findViewById<OlxSearchBar>(com.fixeads.olxportugal.R.id.searchBar)
            // Setting the text is what triggers the suggestions request; no key events are sent.
            bar.text = "bike"
            // Waits for a suggested search row and for the row naming its category, so both kinds
            // of result have loaded.
            waitFor { StartApp.texts(activity.window.decorView).takeIf { "City bike, 28 inch" in it && "in Bicycles" in it } }
            assertTrue(StubServer.received.any { it.path == "/api/v1/search/suggestions" && it.query["query"] == "bike" })

            bar.submitQuery()
            // Submitting finishes the screen; the wait ends only once isFinishing is true.
            waitFor { activity.isFinishing.takeIf { it } }
            val result = shadowOf(activity)
            assertEquals(Activity.RESULT_OK, result.resultCode)
            assertEquals("bike", result.resultIntent.getStringExtra("query"))
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val scope = result.resultIntent.getSerializableExtra("EXTRA_SEARCH_SCOPED_SEARCH") as Map<String, ApiParameterField>
            // The scope map is keyed by API parameter name, and the category id is the one the
            // suggestion for "bike" carries.
            assertEquals("87", scope["category_id"]?.value)
            // The submitted keyword is stored first in the history.
            assertEquals("bike", app.historyStorage().getAll().first())
        }
    }

    /**
     * Unlike the nullable helpers in other tests, this one fails with "not reached" if no value
     * ever appears, so callers get a non-null result.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        return value ?: throw AssertionError("not reached")
    }

    /**
     * Each root is measured and laid out before it is read, so its semantics tree reflects the
     * latest composition.
     */
    private fun node(view: View, label: String): SemanticsNode? = StartApp.roots(view).firstNotNullOfOrNull { root ->
        root.measureAndLayoutForTest()
        // Since && binds tighter than ||, a node matches either as a clickable whose own or direct
        // child texts are exactly [label], or by a content description of exactly [label], even
        // without a click action.
        all(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                (listOf(node) + node.children).any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label) } ||
                node.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(label)
        }
    }

    /**
     * Lists the node and all its descendants, root first.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
