/*
 * Adds nine bicycle ads in category 87 to StubServer and saves a last search for "bike" in that
 * category. It then opens the main screen and waits for the last-search section to show. After
 * that section's See all is clicked, the test waits for the search results screen and for an
 * /offers/ request with the same words and category. settle removes the added ads and their
 * categories so later tests see StubServer's usual data.
 */
package com.norravia.homefeed.lastsearch

import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.lastSearchDataSource
import app.navigation.IntentFactory
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.ImmutableParameterField.FilterType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.norravia.searchresult.SearchResultFragment
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer
import stubserver.StubServerListings
import stubserver.StubServerSearchResults

/** The home feed shows the last search (its words over its ads); its "See all" opens that search's results. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class LastSearchSectionTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Ids 1901 to 1909, with titles Bike no. 1 to Bike no. 9, each priced "100".
     */
    private val bikes = (1..9).map { StubServerListings.Ad("190$it", "Bike no. $it", "100") }

    @After
    fun settle() {
        // Removes by equality with the same Ad values that the test added.
        StubServerListings.ads.removeAll(bikes.toSet())
        bikes.forEach { StubServerSearchResults.adCategories.remove(it.id) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeFeedShowsTheLastSearchAndSeeAllOpensIt() {
        StubServer.start()
        StubServerListings.observedIds.clear()
        StubServerListings.lastSeenIds.clear()
        // Ten ads the search finds (the section shows a full set only): "City bike" and nine more bicycles.
        StubServerListings.ads += bikes
        // Each added ad is placed in category 87, the one the saved search names.
        bikes.forEach { StubServerSearchResults.adCategories[it.id] = 87 }
        val app = (context as BaseApplication).generatedComponent() as AppComponent
        // The search is saved before the activity starts, so the feed finds it on first load.
        runBlocking {
            app.lastSearchDataSource().saveSearch(
                mapOf(
                    "query" to ImmutableParameterField("query", FilterType.String, value = "bike"),
                    "category_id" to ImmutableParameterField("category_id", FilterType.Category, value = "87"),
                ),
                true,
            )
        }
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, IntentFactory.createMainIntent(context)).setup()
        val main = controller.get()
        // Goes through two levels of nav hosts, the main screen's and then the tab's. The inner
        // primary fragment is the home screen, used below to reach the section's view model for
        // the failure message.
        val home = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        // On time-out, the message shows the screen's texts, the section view model's state and
        // the requests so far that mention offers or searches.
        val seeAll = waitFor({ "${StartApp.texts(main.window.decorView)} ${ViewModelProvider(home)[LastSearchSectionViewModel::class.java].state.value} ${StubServer.received.filter { "offers" in it.path || "searches" in it.path }.map { it.path + it.query }}" }) {
            val texts = StartApp.texts(main.window.decorView)
            node(main.window.decorView, context.getString(com.fixeads.olxportugal.R.string.see_all))
                .takeIf { "Keep looking" in texts && "Bike, Bicycles" in texts }
        }
        // Position in the request log before the click, so only the results screen's requests are
        // matched.
        val asked = StubServer.received.size
        seeAll.config[SemanticsActions.OnClick].action!!.invoke()

        val host = main.supportFragmentManager.primaryNavigationFragment!!
        // Waits for navigation to the results screen before looking for its request.
        waitFor { host.childFragmentManager.primaryNavigationFragment as? SearchResultFragment }
        waitFor {
            StubServer.received.drop(asked).firstOrNull {
                // The results request must carry both parts of the saved search, query "bike" and
                // category_id "87".
                it.path.endsWith("/offers/") && it.query["query"] == "bike" && it.query["category_id"] == "87"
            }
        }
        controller.pause().stop().destroy()
    }

    /**
     * Polls get until it yields a non-null value. seen is evaluated only on time-out, for the
     * failure message.
     */
    private fun <T : Any> waitFor(seen: () -> String = { "" }, get: () -> T?): T {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        return value ?: throw AssertionError("not reached: ${seen()}")
    }

    /** The last clickable node with [label] (the categories above have a "See all" too). */
    private fun node(view: View, label: String): SemanticsNode? = StartApp.roots(view).firstNotNullOfOrNull { root ->
        root.measureAndLayoutForTest()
        // Pre-order visits the upper See all first, so lastOrNull returns the one further down.
        all(root.semanticsOwner.unmergedRootSemanticsNode).lastOrNull { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                (listOf(node) + node.children).any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label) }
        }
    }

    /**
     * Flattens a semantics subtree in pre-order, with the parent before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
