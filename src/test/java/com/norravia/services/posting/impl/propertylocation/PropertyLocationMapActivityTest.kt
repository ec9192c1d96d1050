/*
 * Checks the property-location map screen that the service posting form opens. Each test starts
 * the screen by class name with a location extra, then drives it through its Compose semantics
 * tree. The helpers chain together: open waits for the screen's title, nodes collects every
 * semantics node, moveMap scrolls the map so the pin lands on a new point, and saveButton finds
 * the button to click. The checks then read the stub server's recorded requests, the activity's
 * result intent or the tracker's events. open must run first in each test, because it starts the
 * stub server and stores the controller that close tears down.
 */
package com.norravia.services.posting.impl.propertylocation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.tracker2
import com.google.android.gms.maps.model.LatLng
import com.norravia.services.posting.exactlocation.model.PropertyLocationServicesDataExtra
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
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import tracking.TrackerEvent

/** The property's pin is placed on the map while a service is posted. */
@RunWith(RobolectricTestRunner::class)
class PropertyLocationMapActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Stays null until open runs, so close can run safely after a test that never opened the
     * screen.
     */
    private var controller: ActivityController<Activity>? = null

    @After
    fun close() {
        // The safe calls skip teardown when no screen was opened. Idling the main looper
        // afterwards runs whatever the destroy posted before the next test starts.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the map as the posting form does: on the location it has, with the ad's ids. */
    @Suppress("UNCHECKED_CAST")
    private fun open(
        start: PropertyLocationServicesDataExtra = PropertyLocationServicesDataExtra(LatLng(38.7223, -9.1393), cityId = 11, cityName = "Lisboa", regionId = 1, regionName = "Lisboa"),
    ): Activity {
        // Started before the screen is built, because the screen asks the server for place
        // suggestions as soon as the pin moves.
        StubServer.start()
        val name = "com.norravia.services.posting.impl.propertylocation.ui.locationmap.PropertyLocationMapActivity"
        val intent = Intent().setClassName(app, name)
            .putExtra("property_location_services_data_extra", start as Parcelable)
            .putExtra("ad_id_extra", "2701")
            .putExtra("category_id_extra", "1601")
        // Fails early if the manifest does not register the activity under this class name,
        // instead of failing later in buildActivity.
        assertEquals(name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // Loads the activity class from its name at run time, so this test needs no compile-time
        // reference to the ui package.
        val built = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent)
        controller = built
        // setup drives the activity through create, start and resume. The wait returns only after
        // the composed screen shows its title, so callers can use the map and button right away.
        return built.setup().get().also { waitFor { texts(it).takeIf { t -> "Pin your property" in t } } }
    }

    /**
     * Polls get through StartApp.waitUntil and keeps the last value get returned. If waiting gives
     * up, that last value is null, so callers can assert on null.
     */
    private fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        StartApp.waitUntil { get().also { value = it } != null }
        return value
    }

    /**
     * Collects the unmerged semantics nodes of every Compose root in the window, in depth-first
     * order. Because the nodes are unmerged, a button's text stays on a child node, which is why
     * saveButton looks at children.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walkNodes(n: SemanticsNode) {
            out += n
            n.children.forEach { walkNodes(it) }
        }
        fun walkViews(v: View) {
            // A Compose host view is checked for child views too, in case it holds further roots.
            if (v is RootForTest) walkNodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(activity.window.decorView)
        return out
    }

    private fun texts(activity: Activity) = StartApp.texts(activity.window.decorView)

    /** Moves the map so that its centre, where the pin is, goes by the given degrees (zoom 15: 256 px for the world at zoom 0). */
    private fun moveMap(activity: Activity, north: Double, east: Double) {
        // 360 degrees spread over 256 × 2^15 pixels gives about 4.29e-5 degrees per pixel. The
        // same factor is used for latitude and longitude.
        val degreesPerPixel = 360.0 / (256.0 * 32768.0)
        // Found by its content description, because the map exposes no text.
        val map = nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Property location") }
        // North is negated because screen y grows downwards. Example: east −0.0672 gives about
        // −1566 px in x, and north −0.0244 gives about +569 px in y, which moves the pin from
        // 38.7223, −9.1393 to about 38.6979, −9.2065.
        map.config[SemanticsActions.ScrollBy].action!!((east / degreesPerPixel).toFloat(), (-north / degreesPerPixel).toFloat())
    }

    /**
     * A clickable node counts only if one of its direct children carries the exact text "Save
     * location".
     */
    private fun saveButton(activity: Activity) = nodes(activity).first { node ->
        node.config.contains(SemanticsActions.OnClick) &&
            node.children.any { child -> child.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Save location" } == true }
    }

    @Test
    fun theDistrictUnderTheMovedPinIsSaved() {
        // Uses the default start extra, with city 11 and region 1.
        val activity = open()
        moveMap(activity, north = -0.0244, east = -0.0672)

        // The place under the pin comes from the app's location service, asked for the pin's point.
        val shown = waitFor { texts(activity).takeIf { "Lisboa, Belém" in it } }
        // The message prints every text on screen, so a failure shows what appeared instead.
        assertTrue(texts(activity).toString(), shown != null)
        // Takes the last suggestions request, because earlier ones may have been sent while the
        // map was still moving.
        val asked = StubServer.received.last { it.path == "/api/v1/locations/suggestions" }
        // 38.7223 − 0.0244 = 38.6979, with a tolerance of 0.001.
        assertEquals(38.6979, asked.query.getValue("lat").toDouble(), 0.001)
        // −9.1393 − 0.0672 = −9.2065.
        assertEquals(-9.2065, asked.query.getValue("lon").toDouble(), 0.001)

        // Invokes the node's click action directly, without touch input.
        saveButton(activity).config[SemanticsActions.OnClick].action!!()
        // takeIf turns false into null, so waitFor keeps polling until the activity is finishing.
        waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("DEPRECATION")
        val saved = shadowOf(activity).resultIntent.getParcelableExtra<PropertyLocationServicesDataExtra>("property_location_services_data_extra")!!
        // City 11 and region 1 are the ids passed in by open. District 111 comes only with the
        // place found under the moved pin.
        assertEquals(listOf(11, 111, 1), listOf(saved.cityId, saved.districtId, saved.regionId))
        assertEquals("Belém", saved.districtName)
        assertEquals(38.6979, saved.latLng.latitude, 0.001)
    }

    @Test
    fun aPinWhereNoPlaceIsCanNotBeSaved() {
        // A −1.0 degree move east is about −23,300 px, well away from the starting city.
        val activity = open()
        // Out to sea, far from every place the location service knows.
        moveMap(activity, north = 0.0, east = -1.0)

        val shown = waitFor { texts(activity).takeIf { "Check the pin" in it } }
        assertTrue(texts(activity).toString(), shown != null)
        // Compose marks a disabled button with the Disabled semantics property. That property, not
        // a missing click action, is what is checked here.
        assertTrue(saveButton(activity).config.contains(SemanticsProperties.Disabled))
        // The screen stays open, so no result was delivered.
        assertFalse(activity.isFinishing)
    }

    /** A location with no city id yet (the form's point alone), saved where it was, is a pin save, not an address edit. */
    @Test
    fun anUnmovedPinWithNoCityIsSavedAsThePinAlone() {
        // This is the same tracker the running app uses, taken from its dependency graph.
        val tracker = ((app as BaseApplication).generatedComponent() as AppComponent).tracker2()
        val heard = ArrayList<String>()
        // The listener may be called off the test thread, so every access to heard is
        // synchronized. Only events starting with save_pin_position are kept, so other tracking
        // does not affect the count.
        val listener: (TrackerEvent) -> Unit = { synchronized(heard) { if (it.actionName.startsWith("save_pin_position")) heard += it.actionName } }
        tracker.addListener(listener)
        try {
            // The extra carries only the point, with no city or region ids.
            val activity = open(PropertyLocationServicesDataExtra(LatLng(38.7223, -9.1393)))
            saveButton(activity).config[SemanticsActions.OnClick].action!!()
            StartApp.waitUntil { synchronized(heard) { heard.isNotEmpty() } }
            // Exactly one event, and it is the button event, so no other save_pin_position event
            // fired.
            assertEquals(listOf("save_pin_position_button"), synchronized(heard) { heard.toList() })
        } finally {
            // Removed in finally so the listener does not outlive the test on the shared app
            // tracker, even when an assertion fails.
            tracker.removeListener(listener)
        }
    }
}
