/*
 * Runs the posting form end to end against the stub server: creating an ad, editing an existing
 * one, refusing an ad with no category or an id that cannot be edited, and sending a signed-out
 * user to login. Each test starts the stub server, sets the sign-in state through the component's
 * credentials manager and opens the form with an IntentFactory intent through openForm. Most tests
 * then fill it with typeInto and fillDescriptionAndContact, click post and wait with waitFor for
 * text on screen. Outcomes are checked against the stub server's recorded posts and its list of
 * the user's ads. signOut closes the forms and clears credentials after every test.
 */
package pl.velvolin.activities

import android.os.Looper
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.catalogueApi
import app.injection.parts.credentialsManager
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.fragments.postad.PostAdFragment
import pl.velvolin.fragments.postad.PostAdPhotoFragment
import stubserver.StubServer
import stubserver.StubServerPostedOffers
import stubserver.StubServerMyAds

/** IntentFactory's post-ad intent opens the posting form; a posted ad reaches the posting service, joins the user's ads and the success screen shows. */
@RunWith(RobolectricTestRunner::class)
class PostAdActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read asks the application again for its generated component.
     */
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        closeForms()
        component.credentialsManager().clearCredentials()
    }

    @Test
    fun postedAdReachesTheServerAndTheSuccessScreenShows() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        // The ad goes into the category the intent gives (the chooser: PostAdCategoryChooserTest).
        val intent = IntentFactory.createPostAdIntent(app, null, "1")
        // Checks that the factory intent resolves to PostAdActivity before building that class
        // directly, so the intent's routing is covered as well.
        assertEquals(PostAdActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = openForm(PostAdActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()
        activity.typeInto(R.id.titleView, "Blue oak armchair")
        activity.fillDescriptionAndContact("Solid and clean, no scratches, the cushion is new.")
        activity.findViewById<android.view.View>(R.id.postAdBtn).performClick()

        // The lambda yields null until the success text shows; describe puts the on-screen texts
        // into the failure message.
        val texts = waitFor({ "texts: ${StartApp.texts(activity.window.decorView)}" }) {
            StartApp.texts(activity.window.decorView).takeIf { "Your ad was posted." in it }
        }
        assertTrue(texts.toString(), "Your ad will be visible soon." in texts)
        val posted = StubServerPostedOffers.postedAds.last()
        // Empty and null fields are filtered out, so the map lists only filled fields; person and
        // email are expected even though this test types neither.
        assertEquals(
            mapOf("category_id" to "1", "title" to "Blue oak armchair", "description" to "Solid and clean, no scratches, the cushion is new.",
                "person" to "Anna Nowak", "email" to "anna@example.com"),
            posted.fields.filterValues { !it.isNullOrEmpty() },
        )
        // The posting id sent with the ad must equal the session id of the form's view model.
        assertEquals(activity.viewModels().getSessionId(), posted.postingId)
        assertTrue(StubServerMyAds.ads.any { it.id == posted.id && it.title == "Blue oak armchair" && it.status == "WAITING" })
    }

    @Test
    fun editingLoadsTheAdIntoTheFormAndChangesItOnTheServerAndAnAdItDoesNotHoldIsRefused() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val ad = mapOf(
            "category_id" to "87", "title" to "Old lamp", "price" to "price;250;;EUR", "photos" to "photo-7,0,400,300",
            "city_id" to "12", "region_id" to "1", "email" to "lamp@example.com",
        )
        // Seeds an ad by posting it through the catalogue API, so the stub server holds it; the id
        // returned is the one the edit intent opens.
        val id = runBlocking {
            component.catalogueApi().postOffer(buildJsonObject { ad.forEach { (k, v) -> put(k, JsonPrimitive(v)) } }, "s-1")
        }.id!!.toInt()

        // The form shows the ad's title, its category's price and its photo (downloaded from the file service).
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createEditAdIntent(app, id))
        activity.awaitField(R.id.titleView, "Old lamp")
        val form = activity.supportFragmentManager.fragments.filterIsInstance<PostAdFragment>().single()
        // The price field gets its value only after the ad loads, so it is polled until it equals
        // the seeded price.
        waitFor { form.mSelreVikController.findFieldView("price")?.value?.takeIf { it == "price;250;;EUR" } }
        val photos = form.childFragmentManager.fragments.filterIsInstance<PostAdPhotoFragment>().single()
        // Polls until the form holds exactly one photo whose local file has the expected length,
        // so a file that is still empty or partly written does not count.
        waitFor { photos.photoList.singleOrNull()?.takeIf { File(it.localFilePath).length() == 58L } }
        assertTrue(StartApp.waitUntil { activity.findViewById<android.view.View>(R.id.photoAddedHeader).isShown })
        // Its thumbnail holds the decoded photo, shown at full alpha (the fade-in is a frame animation: Robolectric draws no frames).
        val thumbnail = photos.requireView().findViewById<android.widget.ImageView>(R.id.photo)
        assertTrue(StartApp.waitUntil { (thumbnail.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.isRecycled == false && thumbnail.alpha == 1f && thumbnail.isShown })
        // The category's path, the place, the e-mail with its label and the contact person (the account's name) show.
        assertTrue(StartApp.waitUntil { "Sports > Bicycles" in StartApp.texts(activity.findViewById(R.id.categoryChooser)) })
        assertTrue(StartApp.waitUntil { "Sintra" in StartApp.texts(activity.findViewById(R.id.locationChooser)) })
        activity.awaitField(R.id.emailView, "lamp@example.com")
        assertTrue(StartApp.texts(activity.findViewById(R.id.emailView)).toString(), "E-mail" in StartApp.texts(activity.findViewById(R.id.emailView)))
        // Only a non-empty value is checked for the contact person.
        assertTrue(!(activity.findViewById<android.view.View>(R.id.contactPersonView) as app.form2.ParameterFieldView).value.isNullOrEmpty())

        activity.typeInto(R.id.titleView, "Brass table lamp")
        activity.fillDescriptionAndContact()
        activity.findViewById<android.view.View>(R.id.postAdBtn).performClick()
        waitFor({ StartApp.texts(activity.window.decorView).toString() }) { StartApp.texts(activity.window.decorView).takeIf { "Ad saved" in it } }
        val saved = StubServerPostedOffers.postedAds.first { it.id == id }.fields
        // The price and the photo (by its id) go back as they were.
        assertEquals(listOf("Brass table lamp", "price;250;;EUR", "7,0,400,300"), listOf(saved["title"], saved["price"], saved["photos"]))

        // Opens an edit of id 1, which this test never posted; the save is expected to end in an
        // error message.
        val missing = openForm(PostAdActivity::class.java, IntentFactory.createEditAdIntent(app, 1))
        shadowOf(Looper.getMainLooper()).idle()
        missing.typeInto(R.id.titleView, "Nothing to edit here")
        missing.fillDescriptionAndContact()
        missing.findViewById<android.view.View>(R.id.postAdBtn).performClick()
        val texts = waitFor({ StartApp.texts(missing.window.decorView).toString() }) {
            StartApp.texts(missing.window.decorView).takeIf { t -> t.any { it.startsWith("Something went wrong") } }
        }
        // "Post ad" still on screen shows that the form stayed open after the refusal.
        assertTrue(texts.toString(), "Post ad" in texts)
    }

    @Test
    fun anAdWithoutACategoryIsRefusedAndTheFormStays() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        // Counts the recorded posts first, so the last check proves that nothing was posted for
        // the refused ad.
        val before = StubServerPostedOffers.postedAds.size
        // This intent is made without the category argument that the first test passes.
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app))
        shadowOf(Looper.getMainLooper()).idle()
        activity.typeInto(R.id.titleView, "No category at all")
        activity.fillDescriptionAndContact()
        activity.findViewById<android.view.View>(R.id.postAdBtn).performClick()
        val texts = waitFor({ StartApp.texts(activity.window.decorView).toString() }) {
            StartApp.texts(activity.window.decorView).takeIf { t -> t.any { it.startsWith("Something went wrong") } }
        }
        assertTrue(texts.toString(), "Post ad" in texts)
        assertEquals(before, StubServerPostedOffers.postedAds.size)
    }

    @Test
    fun signedOutItAsksToLogInFirst() {
        StubServer.start()
        component.credentialsManager().clearCredentials()
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app))
        // Only the action is compared, against a login intent built here from the same factory.
        assertEquals(IntentFactory.createLoginIntent(activity).action, shadowOf(activity).nextStartedActivity?.action)
    }

    private fun PostAdActivity.viewModels(): PostAdViewModel =
        androidx.lifecycle.ViewModelProvider(this)[PostAdViewModel::class.java]

    /**
     * Polls get through StartApp.waitUntil until it returns non-null and hands back that value; if
     * it never does, it throws an AssertionError whose message ends with describe().
     */
    private fun <T : Any> waitFor(describe: () -> String = { "" }, get: () -> T?): T {
        var got: T? = null
        StartApp.waitUntil { got = get(); got != null }
        return got ?: throw AssertionError("not reached; " + describe())
    }
}
