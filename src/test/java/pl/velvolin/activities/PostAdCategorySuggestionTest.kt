/*
 * Checks that the title feeds the category suggester while no category is chosen. An 8-character
 * title leaves the selected-category view GONE. A 20-character title shows the suggested
 * "Bicycles" and brings up its required Price field, and the ad then posts with category_id "87".
 * waitFor polls until its getter returns non-null.
 */
package pl.velvolin.activities

import android.os.Looper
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerPostedOffers

/** With no category chosen, a long enough title gets the suggested category, and the ad posts in it. */
@RunWith(RobolectricTestRunner::class)
class PostAdCategorySuggestionTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        closeForms()
        component.credentialsManager().clearCredentials()
    }

    @Test
    fun theTitlesSuggestedCategoryIsPosted() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app))
        // Lets the form finish its queued opening work before the first title is typed.
        shadowOf(Looper.getMainLooper()).idle()
        val suggested = activity.findViewById<View>(R.id.categorySelected)

        // Under 16 characters the suggester is not asked.
        activity.typeInto(R.id.titleView, "Old bike")
        // Nothing can be awaited for an absent suggestion, so waitUntil is kept polling: the
        // condition is true only on its 41st call, giving a suggestion time to appear before the
        // GONE check.
        var turns = 0
        StartApp.waitUntil { turns++ == 40 }
        assertEquals(View.GONE, suggested.visibility)

        // "Old bike for a child" is 20 characters against the 8 of "Old bike".
        activity.typeInto(R.id.titleView, "Old bike for a child")
        // CategorySuggesterCollector shows the suggestion in the form controller's selected-category view.
        waitFor { StartApp.texts(suggested).takeIf { "Bicycles" in it } }
        // Bicycles' price is required (StubServerPostingCategoryParameters).
        waitFor { StartApp.texts(activity.findViewById(R.id.dependant_parameters_container)).takeIf { t -> t.any { "Price" in it } } }
        activity.typeInto(R.id.dependant_parameters_container, "120")
        activity.fillDescriptionAndContact()
        activity.findViewById<View>(R.id.postAdBtn).performClick()
        waitFor { StartApp.texts(activity.window.decorView).takeIf { "Your ad was posted." in it } }
        // Category "87" is posted without a chooser having been opened, so it can only have come
        // from the suggestion.
        assertEquals("87", StubServerPostedOffers.postedAds.last().fields["category_id"])
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        var got: T? = null
        // got is assigned inside the lambda; if it stays null, AssertionError replaces a silent
        // pass.
        StartApp.waitUntil { got = get(); got != null }
        return got ?: throw AssertionError("not reached")
    }
}
