/*
 * Fills the posting form for category "87", opens the preview from the preview button and posts
 * from there. The preview's RESULT_OK is passed back to the form, which then sends the ad to
 * StubServer. The test then checks the fields StubServerPostedOffers recorded. @After closes the
 * forms and signs the user out.
 */
package pl.velvolin.activities

import android.app.Activity
import android.view.View
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.activities.postad.AdPreviewActivity
import stubserver.StubServer
import stubserver.StubServerPostedOffers

/** The posting form's preview button shows the ad as typed (AdPreviewActivity); its "Post ad" posts the form. */
@RunWith(RobolectricTestRunner::class)
class PostAdPreviewTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        closeForms()
        component.credentialsManager().clearCredentials()
    }

    @Test
    fun previewShowsTheFormsAdAndPostAdThereSendsIt() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val form = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, null, "87"))
        // Waits until the category's parameters show a "Price" label, because typeInto needs the
        // price field to exist. check fails the test if the wait gives up.
        check(StartApp.waitUntil { StartApp.texts(form.findViewById(R.id.dependant_parameters_container)).any { "Price" in it } })
        // Typed into the parameters container, "250" lands in the price field, as the posted
        // "price" field later shows.
        form.typeInto(R.id.dependant_parameters_container, "250")
        form.typeInto(R.id.titleView, "Road bike, 28 inch")
        form.fillDescriptionAndContact()
        form.findViewById<View>(R.id.previewAdBtn).performClick()

        val request = shadowOf(form).nextStartedActivityForResult
        Robolectric.buildActivity(AdPreviewActivity::class.java, request.intent).setup().use { controller ->
            val preview = controller.get()
            check(StartApp.waitUntil { StartApp.texts(preview.window.decorView).contains("Road bike, 28 inch") })
            val texts = StartApp.texts(preview.window.decorView)
            assertTrue("texts: $texts", "Anna Nowak" in texts && texts.any { "250" in it })
            // The submit button only sets RESULT_OK on the preview. The actual post happens in the
            // form once it receives that result.
            preview.findViewById<View>(R.id.submit).performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
            // The result carries no data intent, because the form only needs the OK code to post.
            shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, null)
        }
        check(StartApp.waitUntil { "Your ad was posted." in StartApp.texts(form.window.decorView) })
        val posted = StubServerPostedOffers.postedAds.last().fields
        // The price reaches the server as "price;250;;EUR", so the typed amount is encoded
        // together with its currency.
        assertEquals(listOf("87", "Road bike, 28 inch", "price;250;;EUR"), listOf(posted["category_id"], posted["title"], posted["price"]))
    }
}
