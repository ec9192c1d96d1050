/*
 * Exercises the posting form's location field with Robolectric. The test signs a user in against
 * StubServer, opens the form with openForm and clicks the location field. It builds the map
 * chooser from the intent the form started for a result. It searches, picks the first suggestion,
 * accepts, and passes the chooser's result back to the form with receiveResult. It then checks the
 * form's values, the field's text and the extra sent when the chooser is reopened. The @After step
 * closes the forms and clears the credentials, so the next test starts signed out.
 */
package pl.velvolin.activities

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import com.norravia.common.location.LocationPickData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.fragments.postad.PostAdFragment
import stubserver.StubServer

/** The form's location field opens the map chooser; a place found by its name comes back as the form's location. */
@RunWith(RobolectricTestRunner::class)
class PostAdLocationChooserTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the generated component from the application again and gets the
     * current graph.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        closeForms()
        component.credentialsManager().clearCredentials()
    }

    @Test
    fun aPlaceFoundOnTheMapChooserBecomesTheAdsLocation() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val form = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app))
        // The field can appear only after setup returns, so the wait keeps the click from finding
        // no view.
        StartApp.waitUntil { form.findViewById<View?>(R.id.locationChooser) != null }
        form.findViewById<View>(R.id.locationChooser).performClick()

        val request = shadowOf(form).nextStartedActivityForResult
        assertEquals(MapLocationChooserActivity::class.java.name, request.intent.component!!.className)
        Robolectric.buildActivity(MapLocationChooserActivity::class.java, request.intent).setup().use { controller ->
            val chooser = controller.get()
            // Accept stays disabled until a suggestion is tapped, so the result can't carry an
            // empty place.
            assertFalse("nothing picked yet", chooser.findViewById<View>(R.id.accept).isEnabled)
            chooser.findViewById<EditText>(R.id.searchText).setText("Sintra")
            val list = chooser.findViewById<RecyclerView>(R.id.suggestionsList)
            // No window lays the list out here, and a RecyclerView binds no rows until it is laid
            // out, so each pass forces a layout until the suggestions for "Sintra" arrive.
            StartApp.waitUntil { list.layout(0, 0, 1000, 1000); list.childCount > 0 }
            list.getChildAt(0).performClick()
            chooser.findViewById<View>(R.id.accept).performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
            // The request's own intent is passed back so the form can match the result to the
            // chooser request it sent.
            shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        }
        val fields = form.supportFragmentManager.fragments.filterIsInstance<PostAdFragment>().single().getFormValues()
        // The picked place must give city id "12", displayed as "Sintra", and region "1", as
        // StubServer serves that suggestion.
        assertEquals("12" to "Sintra", fields["city_id"]?.let { it.value to it.displayValue })
        assertEquals("1", fields["region_id"]?.value)
        StartApp.waitUntil { StartApp.texts(form.findViewById(R.id.locationChooser)).any { "Sintra" in it } }
        // Opened again, the chooser starts on the place picked.
        form.findViewById<View>(R.id.locationChooser).performClick()
        // The earlier pick goes back to the chooser under "location_pick", so its cityId is "12"
        // again.
        assertEquals("12", shadowOf(form).nextStartedActivityForResult.intent.getParcelableExtra<LocationPickData>("location_pick")?.cityId)
    }
}
