/*
 * Drives the real app in Robolectric against the stub server. openResults starts the main screen,
 * taps the search bar, runs the suggestion screen with "bike", hands its result back, and waits
 * for the results fragment to list the stub's matching ad. Each test then acts on the results:
 * filters, sort, view type, location, retry, back or suggestions. It does so by invoking Compose
 * semantics click actions or View clicks, and it checks both the texts on screen and the requests
 * StubServer recorded. Stub data a test adds is removed in finally blocks, and the @After hook
 * unpauses the Choreographer that the menu tests pause.
 */
package pl.norravia.searchresult

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.injection.BaseApplication
import app.StartApp
import app.injection.AppComponent
import app.injection.parts.tracker
import app.navigation.IntentFactory
import com.norravia.common.parameter.ApiParameterField
import com.norravia.listing.filters.AdsFilteringActivity
import com.norravia.searchsuggestion.ui.SearchSuggestionActivity
import com.norravia.ui.view.OlxSearchBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController
import pl.velvolin.activities.BottomNavigationActivity
import stubserver.StubServer
import stubserver.StubServerListings
import stubserver.StubServerLocationChooser
import stubserver.StubServerSearchResults
import tracking.TrackerEvent

/** A search from the home feed's search bar opens the results, which list the server's ads matching the words. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class SearchResultFragmentTest {

    @After
    fun settle() {
        // Unpaused (see the menu tests), frames asked for while the screen closed come at once.
        ShadowChoreographer.setPaused(false)
        // Idling then runs whatever those frames and the closing screens posted, so none of it
        // spills into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun searchFromHomeOpensResultsWithMatchingAds() {
        val controller = openResults(IntentFactory.createMainIntent(context))
        val main = controller.get()
        val texts = StartApp.texts(main.window.decorView)
        // Oak dining table is a stub ad that is not listed for bike, so its absence shows the list
        // is the search's.
        assertFalse("texts on screen: $texts", "Oak dining table" in texts)
        // The word may sit under any query key here, so every value is scanned.
        assertTrue(StubServer.received.any { it.path.endsWith("/offers/") && it.query.values.any { v -> v == "bike" } })
        assertTrue(StubServer.received.any { it.path == "/mobile/config/categories.json" })
        controller.pause().stop().destroy()
    }

    /**
     * The filter screen's answer is applied to the search: its words are what the server is asked for next.
     * The filter bar's click goes out with where it was opened from and the search's parameters.
     */
    @Test
    fun filtersHandedBackAreSearched() {
        val controller = openResults(IntentFactory.createMainIntent(context))
        val main = controller.get()
        // The listener is added after the results opened, so the filter_click found below comes
        // from this test's tap.
        val events = ArrayList<TrackerEvent>()
        ((context as BaseApplication).generatedComponent() as AppComponent).tracker().addListener { events += it }
        // The filter entry is a Compose node, found by its string resource's text and clicked
        // through its semantics OnClick action.
        waitFor { node(main.window.decorView, context.getString(com.fixeads.olxportugal.R.string.filter)) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Each poll consumes the next request started for a result. Any request not aimed at
        // AdsFilteringActivity is dropped, and polling goes on.
        val request = waitFor {
            shadowOf(main).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == AdsFilteringActivity::class.java.name }
        }
        @Suppress("UNCHECKED_CAST")
        val params = request.getSerializableExtra("PARAMS") as HashMap<String, ApiParameterField>
        val click = waitFor { events.firstOrNull { it.actionName == "filter_click" } }
        assertEquals("top", click.params["touch_point_button"])
        assertEquals("bike", click.params["keyword"])
        // ApiParameterField's value is changed in place on the map's entry.
        params.getValue("query").value = "table"
        // "bike" was searched in its scoped category (Bicycles); the filters clear it for the new words.
        params.getValue("category_id").value = "0"
        // receiveResult answers the original request, so the results screen handles it as the
        // filter screen's reply.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("PARAMS", params))

        val texts = waitFor { StartApp.texts(main.window.decorView).takeIf { "Oak dining table" in it } }
        // The bike ad being gone while the table ad shows means the list was replaced rather than
        // added to.
        assertFalse("texts on screen: $texts", "City bike, 28 inch" in texts)
        assertTrue(StubServer.received.any { it.path.endsWith("/offers/") && it.query["query"] == "table" })
        controller.pause().stop().destroy()
    }

    /** Words the scope service ties to a category are searched in that category, by its id; its chip names it. */
    @Test
    fun scopedWordsAreSearchedInTheirCategoryById() {
        val controller = openResults(IntentFactory.createMainIntent(context))
        // This is a lambda, so each call reads the requests recorded up to that moment.
        val offers = { StubServer.received.filter { it.path.endsWith("/offers/") }.map { it.query } }
        // A listing request must pair bike with category_id 87. waitUntil returns whether the
        // condition was met, and that is what is asserted.
        assertTrue("asked: ${offers()}", StartApp.waitUntil { offers().any { it["category_id"] == "87" && it["query"] == "bike" } })
        assertTrue("texts: ${StartApp.texts(controller.get().window.decorView)}", StartApp.waitUntil { "Bicycles" in StartApp.texts(controller.get().window.decorView) })
        controller.pause().stop().destroy()
    }

    /** Results opened on the way back to the jobs homepage go back there: back opens it and closes the screen. */
    @Test
    fun backFromResultsOpenedForJobsReturnsToTheJobsHomepage() {
        val controller = openResults(IntentFactory.createMainIntent(context).putExtra("home.return.jobs.action", true))
        val main = controller.get()
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // Every started activity is drained, so the jobs homepage action is found wherever it
        // falls among them.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.action }.toList()
        assertTrue("started: $started", "com.syletia.jobs.homepage.open" in started)
        assertTrue(main.isFinishing)
        // The marker extra is gone from the screen's intent once back has used it.
        assertFalse(main.intent.hasExtra("home.return.jobs.action"))
        controller.destroy()
    }

    /** A search the server fails shows the error; Retry, once the server answers, lists its ads again. */
    @Test
    fun failedSearchIsRetried() {
        val controller = openResults(IntentFactory.createMainIntent(context))
        val main = controller.get()
        // The results fragment is the primary navigation fragment of the host's child manager, two
        // levels below the activity.
        val host = main.supportFragmentManager.primaryNavigationFragment!!
        val fragment = host.childFragmentManager.primaryNavigationFragment as SearchResultFragment
        val retry = context.getString(pl.norravia.cee.R.string.retry)
        // The flag makes the stub fail search requests. The finally block resets it even if the
        // error never shows, so later requests get answers again.
        StubServerSearchResults.unavailable = true
        try {
            // refresh reloads the list directly, so the failure comes from the stub and not from
            // any tap.
            fragment.adsListController.refresh()
            var shown = emptyList<String>()
            // The error counts as shown only when Retry appears and the bike ad is gone.
            val errorShown = StartApp.waitUntil { shown = StartApp.texts(main.window.decorView); retry in shown && "City bike, 28 inch" !in shown }
            assertTrue("texts on screen: $shown", errorShown)
        } finally {
            StubServerSearchResults.unavailable = false
        }
        // Retry is a View Button, found by its text among all the TextViews (Button extends
        // TextView) and clicked with performClick.
        waitFor { views(main.window.decorView).firstOrNull { it is android.widget.Button && it.text == retry } }.performClick()
        // The retried list's rows can show a composition before the error row goes: wait for both.
        var texts = emptyList<String>()
        StartApp.waitUntil { texts = StartApp.texts(main.window.decorView); "City bike, 28 inch" in texts && retry !in texts }
        assertTrue("texts on screen: $texts", "City bike, 28 inch" in texts && retry !in texts)
        controller.pause().stop().destroy()
    }

    /** "Grid" chosen on the results bar's view type menu lays the ads out in the grid. */
    @Test
    fun gridChosenOnTheResultsBarShowsTheAdsInTheGrid() {
        val controller = openResults(IntentFactory.createMainIntent(context))
        val main = controller.get()
        // An open menu (a Popup) asks for a frame after each frame; paused, the Choreographer gives them only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // The view-type control is found by its test tag rather than its text.
        StartApp.nodes(main.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == "viewTypeSorting_viewType" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The menu opens in its own popup window, outside the activity's decor view, so its item
        // is looked up through popupNode.
        waitFor { popupNode(context.getString(com.fixeads.olxportugal.R.string.action_bar_viewtype_grid)) }.config[SemanticsActions.OnClick].action!!.invoke()
        val lists = { views(main.window.decorView, androidx.recyclerview.widget.RecyclerView::class.java) }
        // The grid shows as a RecyclerView using StaggeredGridLayoutManager, and the bike ad's
        // text inside it marks it as the results list.
        assertTrue(StartApp.waitUntil { lists().any { it.layoutManager is androidx.recyclerview.widget.StaggeredGridLayoutManager && "City bike, 28 inch" in StartApp.texts(it) } })
        controller.pause().stop().destroy()
    }

    /** The results bar offers the server's sort orders; the one chosen is searched and the list follows it. */
    @Test
    fun aSortChosenOnTheResultsBarIsSearched() {
        val app = (context as BaseApplication).generatedComponent() as AppComponent
        assertTrue(StartApp.waitUntil { app.currencyParameterState().hasDefinitionMap() })
        // A second bike ad is given category 87 so the bike search returns it. The finally block
        // removes it from the shared stub list.
        val ad = StubServerListings.Ad("1092", "Road bike", "900", "Braga")
        StubServerListings.ads += ad
        StubServerSearchResults.adCategories[ad.id] = 87
        try {
            val controller = openResults(IntentFactory.createMainIntent(context))
            val main = controller.get()
            ShadowChoreographer.setPaused(true)
            waitFor { node(main.window.decorView, context.getString(com.fixeads.olxportugal.R.string.sort)) }.config[SemanticsActions.OnClick].action!!.invoke()
            // Cheapest is one of the sort orders offered in the popup menu.
            waitFor { popupNode("Cheapest") }.config[SemanticsActions.OnClick].action!!.invoke()
            var texts = emptyList<String>()
            // Only titles ending in " bike", plus the city bike's title, are kept, so other texts
            // do not affect the order check. Under the cheapest sort, the city bike must come
            // before the road bike.
            StartApp.waitUntil { texts = StartApp.texts(main.window.decorView).filter { it.endsWith(" bike") || it == "City bike, 28 inch" }; texts == listOf("City bike, 28 inch", "Road bike") }
            assertEquals(listOf("City bike, 28 inch", "Road bike"), texts)
            // Cheapest goes out as sort_by filter_float_price:asc.
            assertTrue(StubServer.received.any { it.path.endsWith("/offers/") && it.query["sort_by"] == "filter_float_price:asc" })
            controller.pause().stop().destroy()
        } finally {
            StubServerListings.ads -= ad
        }
    }

    /** A category suggestion tapped searches its words in its category; the bar and the category chip show them. */
    @Test
    fun categorySuggestionSearchesItsWordsInItsCategory() {
        // This choose step taps the "in Bicycles" suggestion row instead of submitting the typed
        // words.
        val controller = openResults(IntentFactory.createMainIntent(context)) { suggestions ->
            val row = waitFor { views(suggestions.window.decorView).firstOrNull { it.text == "in Bicycles" } }
            // The row's text view, or its nearest ancestor with a click listener, is clicked.
            generateSequence<View>(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        val main = controller.get()
        // Only the last listing request is checked, so the search made after the tap must carry
        // both bike and category 87.
        val asked = StartApp.waitUntil { StubServer.received.lastOrNull { it.path.endsWith("/offers/") }?.query?.let { it["query"] == "bike" && it["category_id"] == "87" } == true }
        val texts = StartApp.texts(main.window.decorView)
        assertTrue("texts: $texts", asked && "Bicycles" in texts && searchBarText(main.window.decorView) == "bike")
        controller.pause().stop().destroy()
    }

    /** A place chosen for the results shows on the location chip, and the server finds only the ads there. */
    @Test
    fun aChosenPlaceShowsOnItsChipAndNarrowsTheAds() {
        // Three nested stub places: the region Faro, the city Lagos inside it, and the district
        // Praia da Luz inside the city, linked by parent ids.
        val places = listOf(StubServerLocationChooser.Place("3", "region", null, "Faro"), StubServerLocationChooser.Place("31", "city", "3", "Lagos"),
            StubServerLocationChooser.Place("311", "district", "31", "Praia da Luz"))
        // One ad is in the district and one in Braga, and both get category 87 so the bike search
        // lists both before a place is chosen.
        val ads = listOf(StubServerListings.Ad("1090", "Beach bike", "300", "Praia da Luz"), StubServerListings.Ad("1091", "Mountain bike", "500", "Braga"))
        StubServerLocationChooser.places += places
        StubServerListings.ads += ads
        ads.forEach { StubServerSearchResults.adCategories[it.id] = 87 }
        try {
            val controller = openResults(IntentFactory.createMainIntent(context))
            val main = controller.get()
            // Waiting for Mountain bike confirms the list before narrowing, so its later absence
            // shows the narrowing took effect.
            waitFor { StartApp.texts(main.window.decorView).takeIf { "Mountain bike" in it } }
            // The location chip reads "whole country" while no place is chosen, and tapping it
            // starts the place picker for a result.
            waitFor { node(main.window.decorView, context.getString(com.fixeads.olxportugal.R.string.location_whole_country)) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            val request = waitFor { shadowOf(main).nextStartedActivityForResult }
            // The returned Location carries the region, city and district ids that match the stub
            // places.
            val place = com.norravia.common.location.Location(name = "Praia da Luz", regionId = "3", cityId = "31", districtId = "311")
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("location", place))
            var texts = emptyList<String>()
            StartApp.waitUntil { texts = StartApp.texts(main.window.decorView); "Beach bike" in texts && "Mountain bike" !in texts && "Praia da Luz" in texts }
            assertTrue("texts: $texts", "Beach bike" in texts && "Mountain bike" !in texts && "Praia da Luz" in texts)
            assertTrue(StubServer.received.any { it.path.endsWith("/offers/") && it.query["district_id"] == "311" && it.query["region_id"] == "3" })
            controller.pause().stop().destroy()
        } finally {
            // Removing the added places and ads in finally leaves the shared stub lists as other
            // tests expect, even when an assertion fails.
            StubServerLocationChooser.places -= places.toSet()
            StubServerListings.ads -= ads.toSet()
        }
    }

    /** The text of the results' search bar. */
    private fun searchBarText(view: View): String? = when (view) {
        is OlxSearchBar -> view.text
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { searchBarText(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Lists every TextView in the tree, Buttons included.
     */
    private fun views(view: View): List<android.widget.TextView> = views(view, android.widget.TextView::class.java)

    /**
     * Searches depth first. A matching view is returned without looking inside it, so a match
     * nested within another match is not listed.
     */
    private fun <V : View> views(view: View, type: Class<V>): List<V> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** A clickable node of the popups (menus) open over the screen, by its text. */
    private fun popupNode(label: String): SemanticsNode? {
        // WindowManagerGlobal is a hidden platform class reached by reflection. Its mViews field
        // lists the root view of every window, popups included.
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        // Each window root is searched with node in turn, and the first match wins.
        return windows.toList().firstNotNullOfOrNull { node(it, label) }
    }

    /** Home, the search bar, "bike" typed in the suggestions ([choose]: searched): the results screen lists the server's matching ad. */
    private fun openResults(
        intent: Intent,
        choose: (SearchSuggestionActivity) -> Unit = { it.findViewById<OlxSearchBar>(com.fixeads.olxportugal.R.id.searchBar).submitQuery() },
    ): ActivityController<BottomNavigationActivity> {
        // The stub server is started before the main screen is built, so the screen's first
        // requests are recorded.
        StubServer.start()
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup()
        val main = controller.get()
        // The home search bar is a Compose node labelled with the action_search string.
        val search = waitFor { node(main.window.decorView, context.getString(com.fixeads.olxportugal.R.string.action_search)) }
        search.config[SemanticsActions.OnClick].action!!.invoke()
        // Tapping the bar starts the suggestion screen for a result. The request is read from the
        // shadow and not launched.
        val request = waitFor { shadowOf(main).nextStartedActivityForResult?.intent }
        // The request's target class is resolved through the package manager and set explicitly,
        // so Robolectric can build the suggestion activity from the same intent.
        val target = context.packageManager.resolveActivity(request, 0)!!.activityInfo.name
        // use closes the suggestion screen's controller when the block ends, after its result
        // intent has been read.
        val result = Robolectric.buildActivity(SearchSuggestionActivity::class.java, android.content.Intent(request).setClassName(context, target)).setup().use {
            val activity = it.get()
            activity.findViewById<OlxSearchBar>(com.fixeads.olxportugal.R.id.searchBar).text = "bike"
            choose(activity)
            // The suggestion screen sets its result as it finishes, so the test waits for
            // finishing before reading resultIntent.
            waitFor { activity.isFinishing.takeIf { f -> f } }
            shadowOf(activity).resultIntent
        }
        // The result is handed to the main screen as the answer to the request it started.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result)

        val host = main.supportFragmentManager.primaryNavigationFragment!!
        // Waits first for navigation to show the results fragment, then for its list to show the
        // stub's bike ad.
        waitFor { host.childFragmentManager.primaryNavigationFragment as? SearchResultFragment }
        waitFor { StartApp.texts(main.window.decorView).takeIf { "City bike, 28 inch" in it } }
        return controller
    }

    /**
     * Polls with StartApp.waitUntil until get returns a non-null value and returns that value. If
     * the wait ends first, it fails with an AssertionError.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        return value ?: throw AssertionError("not reached")
    }

    /**
     * Each Compose root under the view is measured and laid out first, so its semantics tree is
     * current.
     */
    private fun node(view: View, label: String): SemanticsNode? = StartApp.roots(view).firstNotNullOfOrNull { root ->
        root.measureAndLayoutForTest()
        // A node matches when it has a click action and its own text or a direct child's text is
        // exactly the label. It also matches when its content description is exactly the label.
        // Because && binds tighter than ||, a content-description match needs no click action.
        all(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                (listOf(node) + node.children).any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label) } ||
                node.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(label)
        }
    }

    /**
     * Returns the node and all its descendants, depth first, from the unmerged tree, where child
     * texts stay separate nodes.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
