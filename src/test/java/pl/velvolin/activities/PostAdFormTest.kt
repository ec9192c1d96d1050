/*
 * Posting-form tests in category "1", in "87", or in a jobs category added at run time, each
 * signed in and started through openForm. A too-short title, a title with "40/60", an emptied
 * email and an empty required Price each show a validation message and leave the number of posted
 * ads unchanged. A phone number with its country code is posted as typed. Choosing the jobs
 * category hides the item section. The two tests at the end call the rich-text bullet helpers
 * directly, with no activity or server. Whether an ad was posted is judged from
 * StubServerPostedOffers, whose size before the click is compared with its size after.
 */
package pl.velvolin.activities

import android.os.Looper
import android.view.View
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.drawable.StringResources
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.categoriesProvider
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.fragments.postad.PostAdFragment
import posting.PostingResourceIds
import richtext.bullets.BulletListEditor
import richtext.bullets.BulletSpanEditor
import richtext.bullets.BulletsController
import spans.BulletSpan
import stubserver.StubServer
import stubserver.StubServerSuggestionsAndCategories
import stubserver.StubServerPostedOffers

/** Through PostAdFormController's fields, what its validators refuse shows under the field and nothing is posted; a jobs category's layout (JobPostingController). */
@RunWith(RobolectricTestRunner::class)
class PostAdFormTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        closeForms()
        component.credentialsManager().clearCredentials()
    }

    @Test
    fun aTooShortTitleShowsItsErrorAndNothingIsPostedUntilItIsLongEnough() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        // postedAds is shared across tests, so a refused post is checked as "no new entry" against
        // this count, not as an empty list.
        val before = StubServerPostedOffers.postedAds.size
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, null, "1"))
        shadowOf(Looper.getMainLooper()).idle()
        activity.typeInto(R.id.titleView, "Old lamp")
        activity.fillDescriptionAndContact()
        activity.findViewById<View>(R.id.postAdBtn).performClick()

        // The expected message is the min-length string resource formatted with the integer
        // resource for the minimum title length, so the test does not hard-code that number.
        val error = app.getString(StringResources.validation_min_length, app.resources.getInteger(PostingResourceIds.post_ad_validator_min_title_length))
        waitFor { StartApp.texts(activity.window.decorView).takeIf { error in it } }
        assertEquals(before, StubServerPostedOffers.postedAds.size)

        // The title is retyped in the same form, and the description and contact filled earlier
        // are kept, so only the title changes before the second post.
        activity.typeInto(R.id.titleView, "Old brass table lamp")
        activity.findViewById<View>(R.id.postAdBtn).performClick()
        waitFor { StartApp.texts(activity.window.decorView).takeIf { "Your ad was posted." in it } }
        assertEquals("Old brass table lamp", StubServerPostedOffers.postedAds.last().fields["title"])
    }

    @Test
    fun aTitleWithASlashSaysSpecialCharactersAreNotAllowed() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val before = StubServerPostedOffers.postedAds.size
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, null, "1"))
        shadowOf(Looper.getMainLooper()).idle()
        // The same kind of title that posts elsewhere, with "40/60" appended; the
        // special-characters message must show and nothing may be posted.
        activity.typeInto(R.id.titleView, "Old brass table lamp 40/60")
        activity.fillDescriptionAndContact()
        activity.findViewById<View>(R.id.postAdBtn).performClick()

        waitFor { StartApp.texts(activity.window.decorView).takeIf { app.getString(StringResources.validation_special_characters) in it } }
        assertEquals(before, StubServerPostedOffers.postedAds.size)
    }

    @Test
    fun aPhoneNumberWithItsCountryCodeIsPosted() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, null, "1"))
        shadowOf(Looper.getMainLooper()).idle()
        activity.typeInto(R.id.titleView, "Old brass table lamp")
        activity.fillDescriptionAndContact()
        // Other tests post without a phone, so this field is optional; the value must arrive
        // unchanged, spaces and "+351" included.
        activity.typeInto(R.id.phoneNumberView, "+351 912 345 678")
        activity.findViewById<View>(R.id.postAdBtn).performClick()

        waitFor { StartApp.texts(activity.window.decorView).takeIf { "Your ad was posted." in it } }
        assertEquals("+351 912 345 678", StubServerPostedOffers.postedAds.last().fields["phone"])
    }

    @Test
    fun aNewAdNeedsAnEmail() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val before = StubServerPostedOffers.postedAds.size
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, null, "1"))
        shadowOf(Looper.getMainLooper()).idle()
        activity.typeInto(R.id.titleView, "Old brass table lamp")
        activity.fillDescriptionAndContact()
        // fillDescriptionAndContact has just filled the email, and typing "" clears it, so the
        // email is the only missing field.
        activity.typeInto(R.id.emailView, "")
        activity.findViewById<View>(R.id.postAdBtn).performClick()

        waitFor { StartApp.texts(activity.window.decorView).takeIf { app.getString(StringResources.validation_field_required) in it } }
        assertEquals(before, StubServerPostedOffers.postedAds.size)
    }

    @Test
    fun aRequiredCategoryFieldLeftEmptyStopsThePosting() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val before = StubServerPostedOffers.postedAds.size
        // Bicycles' price is required (StubServerPostingCategoryParameters); PostAdSelreVikController's isAllValid must count it.
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, null, "87"))
        // Waits until the category's parameters show, so the click happens with the Price field
        // present but empty.
        waitFor { StartApp.texts(activity.findViewById(R.id.dependant_parameters_container)).takeIf { t -> t.any { "Price" in it } } }
        activity.typeInto(R.id.titleView, "Road bike, 28 inch")
        activity.fillDescriptionAndContact()
        activity.findViewById<View>(R.id.postAdBtn).performClick()
        // The required-field message is looked for only inside the parameter container, so it must
        // come from the Price field and not from a base field.
        waitFor { StartApp.texts(activity.findViewById(R.id.dependant_parameters_container)).takeIf { app.getString(StringResources.validation_field_required) in it } }
        assertEquals(before, StubServerPostedOffers.postedAds.size)
    }

    @Test
    fun aJobsCategoryHidesTheItemSectionAndShowsTheLocationAndContactDetailsLabels() {
        StubServer.start()
        // Adds the jobs category to the stub server's shared list; the finally block removes it
        // even when an assertion fails.
        val jobs = StubServerSuggestionsAndCategories.Category(4, 0, "Jobs", "job")
        StubServerSuggestionsAndCategories.categories += jobs
        try {
            component.credentialsManager().saveSignedIn("poster")
            val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app))
            // JobPostingController reads the category tree on the device: it is fetched again (a new version) to hold the jobs category.
            // Off the main thread, which keeps running: an edit of the app's own on the same store runs there (DataStore runs
            // an edit in its caller's context), and a main thread blocked here would wait on it for ever.
            val update = CoroutineScope(Dispatchers.IO).launch { component.categoriesProvider().updateCategories("with-jobs") }
            // takeIf turns false into null, so this waits until the update coroutine has finished.
            waitFor { update.isCompleted.takeIf { it } }
            // Then waits until the provider returns category "4" from the refreshed tree.
            waitFor { component.categoriesProvider().getCategory("4") }
            // With no category chosen, the item section shows.
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.itemSection).visibility)
            // Switches the form to category "4" by calling the fragment directly, without the
            // chooser.
            activity.supportFragmentManager.fragments.filterIsInstance<PostAdFragment>().single().onQueryUpdated("4")
            assertEquals(View.GONE, activity.findViewById<View>(R.id.itemSection).visibility)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.locationLabel).visibility)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.contact).visibility)
        } finally {
            StubServerSuggestionsAndCategories.categories -= jobs
        }
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        var got: T? = null
        StartApp.waitUntil { got = get(); got != null }
        return got ?: throw AssertionError("not reached")
    }

    /** A selection made from the end of "cd" back into "ab" bullets both lines. */
    @Test
    fun aBackwardSelectionOverTwoLinesBulletsBothLines() {
        // Indices 5 and 1: the selection starts at the end of "cd" and ends inside "ab", start
        // after end; it touches both lines, so each gets "• ".
        val toggled = BulletListEditor.toggleBullets(TextFieldValue("ab\ncd", selection = TextRange(5, 1)))
        assertEquals("• ab\n• cd", toggled.text)
    }

    /** Deleting the end of a bold word keeps the rest of it bold. */
    @Test
    fun aDeletionIntoABoldSpanKeepsTheRestOfItBold() {
        val bold = BulletSpan(SpanStyle(fontWeight = FontWeight.Bold), TextRange(3, 8))
        // The bold span covers 3 until 8, but "ab bol" has only 6 characters, so trimSpans cuts
        // its end to 6 and keeps its start at 3.
        val trimmed = BulletSpanEditor(BulletsController()).trimSpans(listOf(bold), TextFieldValue("ab bol"))
        assertEquals(listOf(bold.copy(range = TextRange(3, 6))), trimmed)
    }
}
