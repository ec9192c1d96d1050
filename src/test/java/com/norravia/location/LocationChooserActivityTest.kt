/*
 * Walks LocationChooserActivity through its region, city and district lists, and through its
 * search field, against StubServer. It then reads the Location parcelled into the activity's
 * result. The click helper finds a clickable row by its own texts and its children's texts,
 * optionally only after a given row. It waits through waitFor until that row exists, so each step
 * waits for the server's list to arrive. nodes measures and lays out each Compose root before
 * reading its unmerged semantics tree, so the tree reflects the latest state.
 */
package com.norravia.location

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
import app.injection.parts.recentLocationsDataStore
import app.navigation.IntentFactory
import com.norravia.common.location.Location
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
import stubserver.StubServer

/** IntentFactory's location chooser lists the server's regions, then a region's cities, then a city's districts, and returns the place chosen. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class LocationChooserActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This getter runs again on each access, so it always returns the component of the current
     * test's application.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aCityWithoutDistrictsIsReturnedWithItsRegion() {
        StubServer.start()
        val intent = IntentFactory.createLocationChooserIntent(app)
        assertEquals(LocationChooserActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        Robolectric.buildActivity(LocationChooserActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // Tapping the region Porto opens its city list, which starts with an "All of Porto"
            // row.
            click(activity, "Porto")
            waitFor { StartApp.texts(activity.window.decorView).takeIf { "All of Porto" in it } }
            assertTrue(StubServer.received.any { it.path == "/api/v1/locations/regions/2/cities" })
            // The after argument picks the city row named Porto that follows "All of Porto", not
            // the region row of the same name.
            click(activity, "Porto", after = "All of Porto")

            // waitFor needs a non-null value, so takeIf turns false into null and the wait ends
            // once the activity is finishing.
            waitFor { activity.isFinishing.takeIf { it } }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            @Suppress("DEPRECATION")
            val location = shadowOf(activity).resultIntent.getParcelableExtra<Location>("location")!!
            // Worked case: region 2, city 21 and no district, because the city was picked from
            // region 2's list.
            assertEquals(listOf("Porto", "2", "21", null), listOf(location.name, location.regionId, location.cityId, location.districtId))
            // The chosen place is also stored as the newest entry in the recent-locations store.
            assertEquals(location, component.recentLocationsDataStore().recent().first())
        }
    }

    @Test
    fun aDistrictIsReturnedUnderItsCityName() {
        StubServer.start()
        Robolectric.buildActivity(LocationChooserActivity::class.java, IntentFactory.createLocationChooserIntent(app)).setup().use { controller ->
            val activity = controller.get()
            // Steps: the Lisboa region, then the Lisboa city after "All of Lisboa", then the
            // district row labelled "Lisboa, Belém".
            click(activity, "Lisboa")
            click(activity, "Lisboa", after = "All of Lisboa")
            click(activity, "Lisboa, Belém")

            waitFor { activity.isFinishing.takeIf { it } }
            @Suppress("DEPRECATION")
            val location = shadowOf(activity).resultIntent.getParcelableExtra<Location>("location")!!
            // The district comes back named under its city, with region 1, city 11 and district
            // 111.
            assertEquals(listOf("Lisboa, Belém", "1", "11", "111"), listOf(location.name, location.regionId, location.cityId, location.districtId))
        }
    }

    @Test
    fun typedWordsListTheServersPlaces() {
        StubServer.start()
        Robolectric.buildActivity(LocationChooserActivity::class.java, IntentFactory.createLocationChooserIntent(app)).setup().use { controller ->
            val activity = controller.get()
            // The first node that accepts SetText is taken to be the search field.
            val field = waitFor { nodes(activity.window.decorView).firstOrNull { it.config.contains(SemanticsActions.SetText) } }
            // Sets "sin" through the semantics action, as typing it would.
            field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("sin"))
            click(activity, "Sintra")
            waitFor { activity.isFinishing.takeIf { it } }
            @Suppress("DEPRECATION")
            val location = shadowOf(activity).resultIntent.getParcelableExtra<Location>("location")!!
            assertEquals(listOf("Sintra", "1", "12"), listOf(location.name, location.regionId, location.cityId))
            // The suggestions request carries the typed text as its text query parameter.
            assertTrue(StubServer.received.any { it.path == "/api/v1/locations/suggestions" && it.query["text"] == "sin" })
        }
    }

    /** Clicks the row showing [label] (the first after the row showing [after], when given). */
    private fun click(activity: Activity, label: String, after: String? = null) {
        // Each clickable row is matched by its own texts plus its direct children's texts.
        val node = waitFor {
            val rows = nodes(activity.window.decorView).filter { it.config.contains(SemanticsActions.OnClick) }
            val texts = rows.map { row -> (listOf(row) + row.children).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
            // With after given, start is the index just past the first row containing after. When
            // no row contains it, indexOfFirst gives -1 and start becomes 0, which is treated as
            // not found, so waitFor keeps polling. Example: rows [Porto], [All of Porto], [Porto]
            // with after "All of Porto" give start 2, and the third row is picked.
            val start = if (after == null) 0 else texts.indexOfFirst { after in it } + 1
            if (after != null && start == 0) null
            else rows.indices.drop(start).firstOrNull { label in texts[it] }?.let { rows[it] }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Throws "not reached" when the condition never holds, so callers always get a non-null value.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        return value ?: throw AssertionError("not reached")
    }

    /**
     * Each root is measured and laid out before it is read, so rows added since the last pass are
     * in the tree.
     */
    private fun nodes(view: View): List<SemanticsNode> = StartApp.roots(view).flatMap { root ->
        root.measureAndLayoutForTest()
        all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Flattens the tree in preorder: the node first, then each child's subtree in order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
