/*
 * Runs the whole post-ad flow for category 1 against the stub server. The test answers the
 * location chooser's activity by hand through Robolectric's shadow activity, checks the form's map
 * preview, posts the ad, and reads the fields of the last ad the stub received. It then opens a
 * second form to see which city it starts with. The form updates after each step without blocking,
 * so the test polls with StartApp.waitUntil before each check. The @After step closes the forms
 * and signs out.
 */
package pl.velvolin.fragments.postad

import android.app.Activity
import android.content.Intent
import android.view.View
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import com.norravia.common.location.LocationPickData
import com.norravia.common.location.map.model.MapObject
import com.norravia.common.maps.MapObjectFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.activities.PostAdActivity
import pl.velvolin.activities.closeForms
import pl.velvolin.activities.fillDescriptionAndContact
import pl.velvolin.activities.openForm
import pl.velvolin.activities.typeInto
import stubserver.StubServer
import stubserver.StubServerPostedOffers

/** A point picked for the ad shows on the form's map preview, goes with the ad, and the next form starts on that place. */
@RunWith(RobolectricTestRunner::class)
class PostAdLocationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        closeForms()
        component.credentialsManager().clearCredentials()
    }

    /**
     * single() throws unless exactly one PostAdFragment is attached, so the test fails early if
     * the form did not open.
     */
    private fun Activity.form() = (this as PostAdActivity).supportFragmentManager.fragments.filterIsInstance<PostAdFragment>().single()

    @Test
    fun aPointPickedOnTheMapIsPreviewedPostedAndTheNextFormStartsOnIt() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val first = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, null, "1"))
        // The click starts the location picker for a result, and that started intent is what the
        // result below answers.
        first.findViewById<View>(R.id.locationChooser).performClick()
        // These values are checked later: 38.8 / -9.38 as the map point, "12" as city_id, "1" as
        // region_id, and "Sintra" as the city's display value.
        val pin = LocationPickData(38.8, -9.38, "12", null, "1", "Sintra", pickMode = 1)
        // Delivers RESULT_OK with the pin under the "location" extra, as the reply to the intent
        // the chooser started.
        shadowOf(first).receiveResult(shadowOf(first).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("location", pin))
        // The preview fragment is added only after the result is handled, so the map container is
        // polled until it holds a fragment.
        assertTrue(StartApp.waitUntil { first.form().childFragmentManager.findFragmentById(R.id.mapContainer) != null })
        val preview = first.form().childFragmentManager.findFragmentById(R.id.mapContainer) as MapObjectFragment
        assertEquals(MapObject.LatLng(38.8, -9.38), preview.mapObject?.latLng)

        first.typeInto(R.id.titleView, "Pine bookshelf with five shelves")
        first.fillDescriptionAndContact()
        first.findViewById<View>(R.id.postAdBtn).performClick()
        // The place is kept once the ad is posted (the success screen shows).
        assertTrue(StartApp.waitUntil { "Your ad was posted." in StartApp.texts(first.window.decorView) })
        val posted = StubServerPostedOffers.postedAds.last().fields
        // The posted fields are strings, so the coordinates arrive as their text, "38.8" and
        // "-9.38", next to the city and region ids.
        assertEquals(listOf("12", "1", "38.8", "-9.38"), listOf("city_id", "region_id", "map_lat", "map_lon").map(posted::get))

        val next = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, null, "1"))
        // The second form fills in the city after it opens, so its value is polled. The display
        // value is read only after the id has arrived.
        assertTrue(StartApp.waitUntil { next.form().getFormValues()["city_id"]?.value == "12" })
        assertEquals("Sintra", next.form().getFormValues()["city_id"]?.displayValue)
    }
}
