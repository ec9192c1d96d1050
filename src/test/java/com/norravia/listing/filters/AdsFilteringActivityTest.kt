/*
 * Drives the filter activity under Robolectric: it opens the activity with a contract intent,
 * finds Compose nodes through their semantics and invokes their click actions, then checks the
 * stub server's requests and the result parsed back by the contract. waitFor polls
 * StartApp.waitUntil until a lambda returns non-null. click waits for a clickable node that
 * carries the label on itself or on a direct child. nodes lays out every root and flattens its
 * semantics tree. Each test starts the stub server, whose received list also holds the requests of
 * earlier tests, so the checks look only at requests made after a marked point. The main looper is
 * idled after each test.
 */
package com.norravia.listing.filters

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
import category.picker.CategoryPickerContract
import com.norravia.common.category.model.SimpleCategory
import com.norravia.listing.filters.compose.FieldKey
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.CategoryApiParameterField
import com.norravia.common.parameter.StringApiParameterField
import com.norravia.common.parameter.ValueApiParameterField
import com.norravia.common.parameter.ValueModel
import java.time.Duration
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
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The filter screen, opened by its contract with the search's parameters, shows them, asks
 * the server for the count of what a changed choice finds, and hands the choice back.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class AdsFilteringActivityTest {

    /**
     * Robolectric's application for this test instance; it is used to build intents and, where
     * cast, to reach the component.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs whatever closing the screen left on the main looper.
     */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The search has three fields: a query, a city whose display value "Lisboa" stands in for id
     * 11 on screen, and a sort field with two options and nothing selected.
     */
    private fun search(): HashMap<String, ApiParameterField> = hashMapOf(
        "query" to StringApiParameterField("query", label = "Search", value = "bike"),
        "city_id" to StringApiParameterField("city_id", label = "Location", value = "11", displayValue = "Lisboa"),
        "sort_by" to ValueApiParameterField(
            "sort_by",
            label = "Sort by",
            allowedValues = listOf(ValueModel("Newest", "created_at:desc"), ValueModel("Cheapest", "filter_float_price:asc")),
            selectedValues = emptyList(),
        ),
    )

    @Test
    fun aChosenSortIsCountedByTheServerAndHandedBack() {
        StubServer.start()
        val intent = AdsFilteringContract.createIntent(app, search())
        Robolectric.buildActivity(AdsFilteringActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // Waits until the city's display value and the sort label are both on screen, which
            // means the fields have been composed.
            waitFor { StartApp.texts(activity.window.decorView).takeIf { "Lisboa" in it && "Sort by" in it } }

            // Only a count asked after the choice (the server keeps the requests of earlier tests too, and the screen's
            // first count may still come in after the click).
            val before = StubServer.received.size
            click(activity, "Cheapest")
            // The count request is a metadata search that carries sort_by; lastOrNull takes the
            // newest such request made after the mark.
            val count = waitFor { StubServer.received.drop(before).lastOrNull { it.path.endsWith("/offers/metadata/search/") && "sort_by" in it.query } }
            assertEquals("filter_float_price:asc", count.query["sort_by"])
            // The count keeps the other parameters of the search along with the new sort.
            assertEquals("bike", count.query["query"])
            assertEquals("11", count.query["city_id"])

            click(activity, "Apply filters")
            // takeIf turns false into null, so waitFor keeps polling until the activity is
            // finishing.
            waitFor { activity.isFinishing.takeIf { it } }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            // The !! fails the test if the contract parses no parameters from the result.
            val params = AdsFilteringContract.parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)!!
            assertEquals("filter_float_price:asc", (params["sort_by"] as ApiParameterField).value)
            assertEquals("11", (params["city_id"] as ApiParameterField).value)
        }
    }

    @Test
    fun clearAllKeepsOnlyTheSearchWords() {
        StubServer.start()
        Robolectric.buildActivity(AdsFilteringActivity::class.java, AdsFilteringContract.createIntent(app, search())).setup().use { controller ->
            val activity = controller.get()
            waitFor { StartApp.texts(activity.window.decorView).takeIf { "Lisboa" in it } }

            // clickMenuItem returns true only when the activity handled the clear item.
            assertTrue(shadowOf(activity).clickMenuItem(R.id.action_clear))
            // The cleared city shows up as its display value vanishing from the screen.
            waitFor { StartApp.texts(activity.window.decorView).takeIf { "Lisboa" !in it } }

            click(activity, "Apply filters")
            waitFor { activity.isFinishing.takeIf { it } }
            val params = AdsFilteringContract.parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)!!
            assertEquals("bike", (params["query"] as ApiParameterField).value)
            // Clear all drops the city key altogether instead of leaving an empty value.
            assertFalse(params.containsKey("city_id"))
        }
    }

    /** A category chosen in the filters brings its filters (the server's definitions: the price range); the location row stays. */
    @Test
    @Config(qualifiers = "h1500dp") // tall enough for all the rows of the list
    fun aChosenCategoryShowsItsFiltersAndKeepsTheLocationRow() {
        StubServer.start()
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        // The test waits for the currency parameter definitions from the server before it opens
        // the screen; the assertion fails if they never arrive within the wait.
        assertTrue(StartApp.waitUntil { component.currencyParameterState().hasDefinitionMap() })
        // Category "0" and a city field with no value, so the test can check that the location row
        // remains after the category changes.
        val search = hashMapOf<String, ApiParameterField>("query" to StringApiParameterField("query", label = "Search", value = "guitar"),
            "category_id" to CategoryApiParameterField("category_id", value = "0"), "city_id" to StringApiParameterField("city_id", label = "Location"))
        Robolectric.buildActivity(AdsFilteringActivity::class.java, AdsFilteringContract.createIntent(app, search)).setup().use { controller ->
            val activity = controller.get()
            // The category row is found by its FieldKey semantics value, not by its text.
            val row = waitFor { nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(FieldKey) == "category_id" } }
            (all(row) + generateSequence(row) { it.parent }).first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
            // The category picker must be started for a result so that the result can be fed back
            // below.
            val request = waitFor { shadowOf(activity).nextStartedActivityForResult }
            val music = SimpleCategory("5", name = "Music")
            val instruments = SimpleCategory("51", parentId = "5", name = "Instruments")
            // Feeds back a picker result as if Instruments, under Music, had been chosen, with the
            // path from Music down to it.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, CategoryPickerContract.buildResultIntent(instruments, listOf(music, instruments)))
            var texts = emptyList<String>()
            val shown = listOf("Instruments", "Price", "From", "To", "Search location")
            // The lambda keeps the last texts it read, so a timeout still reports what was on
            // screen.
            StartApp.waitUntil { texts = StartApp.texts(activity.window.decorView); texts.containsAll(shown) }
            assertTrue("texts: $texts", texts.containsAll(shown))
        }
    }

    /** The condition the server defines for every category is offered, and a choice of it is handed back. */
    @Test
    @Config(qualifiers = "h1500dp")
    fun theServedConditionIsOfferedAndHandedBack() {
        StubServer.start()
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        assertTrue(StartApp.waitUntil { component.currencyParameterState().hasDefinitionMap() })
        // The standard search plus category "0".
        val search = search().apply { put("category_id", CategoryApiParameterField("category_id", value = "0")) }
        Robolectric.buildActivity(AdsFilteringActivity::class.java, AdsFilteringContract.createIntent(app, search)).setup().use { controller ->
            val activity = controller.get()
            // Waits until the Condition row and both of its options are shown.
            waitFor { StartApp.texts(activity.window.decorView).takeIf { it.containsAll(listOf("Condition", "New", "Used")) } }
            click(activity, "Used")
            click(activity, "Apply filters")
            waitFor { activity.isFinishing.takeIf { it } }
            val params = AdsFilteringContract.parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)!!
            // The label "Used" is handed back as the value "used" under filter_enum_state.
            assertEquals("used", (params["filter_enum_state"] as ApiParameterField).value)
        }
    }

    /**
     * Matches a clickable node whose own text, or a direct child's text, contains the label; it
     * waits until such a node appears.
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

    /**
     * The lambda stores each non-null value it sees; if waitUntil gives up, value stays null and
     * the AssertionError fails the test.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        return value ?: throw AssertionError("not reached")
    }

    /**
     * Each root is laid out before its tree is read, so nodes added since the last frame are
     * included.
     */
    private fun nodes(view: View): List<SemanticsNode> = StartApp.roots(view).flatMap { root ->
        root.measureAndLayoutForTest()
        all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
