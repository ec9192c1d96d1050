/*
 * Checks the property location section of the posting form for services category 3203 against the
 * stub server. openSection sets the services config, waits for the app to fetch it, signs in,
 * opens the form, and switches the section to entering the address by hand. typeInSection then
 * fills the section's Compose text fields by firing their SetText actions. One test posts a full
 * address and checks the fields the stub received; the other leaves the address incomplete and
 * checks that nothing is posted.
 */
package pl.velvolin.fragments.postad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import com.norravia.useraccounts.profile.ComposeNodes
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.activities.PostAdActivity
import pl.velvolin.activities.closeForms
import pl.velvolin.activities.fillDescriptionAndContact
import pl.velvolin.activities.openForm
import pl.velvolin.activities.typeInto
import stubserver.StubServer
import stubserver.StubServerPostedOffers
import stubserver.StubServerServicesBackends

/** The posting form of a services category asks where the property is, and the ad is posted with it. */
@RunWith(RobolectricTestRunner::class)
class PostAdPropertyLocationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        closeForms()
        component.credentialsManager().clearCredentials()
    }

    /** Opens the form of the services category 3203 and, in its property location section, enters the address by hand. */
    private fun openSection(): Activity {
        StubServer.start()
        // categoriesConfig is a setting on the stub that outlives a single test, so it is set back
        // to the default config before the form depends on it.
        StubServerServicesBackends.categoriesConfig = StubServerServicesBackends.DEFAULT_CATEGORIES_CONFIG
        // The app's start fetches the services features config (VelvaTecConfigInitializer).
        check(StartApp.waitUntil { StubServer.received.any { it.path == "/sfc/api/v1/categories/config" } }) { "the start fetched no config" }
        component.credentialsManager().saveSignedIn("poster")
        // This is only opened after the config request has been seen, so the form is built with
        // the services config already in place.
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, null, "3203"))
        ComposeNodes.await("the property location section shows") { "Property location" in ComposeNodes.texts() }
        // Typing a partial street makes the section offer the "Enter the address yourself" choice,
        // which the next steps wait for and click.
        activity.typeInto(R.id.propertyLocation, "Rua")
        ComposeNodes.await("entering the address by hand is offered") { "Enter the address yourself" in ComposeNodes.texts() }
        ComposeNodes.click("Enter the address yourself")
        return activity
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun Activity.typeInSection(index: Int, text: String) {
        // The section is Compose content inside the propertyLocation view. Its root is laid out
        // first so the semantics tree can be searched.
        val root = (findViewById<ViewGroup>(R.id.propertyLocation).getChildAt(0) as RootForTest).also { it.measureAndLayoutForTest() }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        // Only nodes with a SetText action are kept, so index counts the section's text fields in
        // tree order. Going by the checks below, 0 is the street, 1 the building number, 2 the
        // additional street, 3 the zip code, and 4 the place search.
        all(root.semanticsOwner.unmergedRootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ComposeNodes.await("typed") { true }
    }

    private fun Activity.post() {
        typeInto(R.id.titleView, "Flat by the river, two rooms")
        fillDescriptionAndContact()
        findViewById<View>(R.id.postAdBtn).performClick()
    }

    @Test
    fun aServicesAdIsPostedWithThePropertysAddressAndPlace() {
        val activity = openSection()
        // Fills the four address fields with the values the posted JSON is checked against.
        listOf("Rua Augusta", "12", "3 esq", "1100-048").forEachIndexed { i, text -> activity.typeInSection(i, text) }
        // A partial name in the place field brings up place suggestions, and picking one sets the
        // city and the point.
        activity.typeInSection(4, "Lisb")
        ComposeNodes.await("Lisboa is suggested") { "Lisboa, Lisboa" in ComposeNodes.texts() }
        ComposeNodes.click("Lisboa, Lisboa")
        activity.post()
        StartApp.waitUntil { "Your ad was posted." in StartApp.texts(activity.window.decorView) }

        val fields = StubServerPostedOffers.postedAds.last().fields
        // The city id, city name and region id all come from the chosen "Lisboa, Lisboa"
        // suggestion.
        assertEquals(listOf("11", "Lisboa", "1"), listOf(fields["city_id"], fields["city_name"], fields["region_id"]))
        // The point is the chosen place's (no pin was set).
        assertEquals(listOf("38.7223", "-9.1393"), listOf(fields["map_lat"], fields["map_lon"]))
        // property_location is posted as a JSON string. !! throws if the field is missing, which
        // fails the test.
        val address = JSONObject(fields["property_location"]!!)
        // The address carries the same point as the ad's map_lat and map_lon, here as numbers
        // instead of text.
        assertEquals(listOf(38.7223, -9.1393), listOf(address.getDouble("latitude"), address.getDouble("longitude")))
        // Each address field is read by its JSON key and must match what was typed, in the same
        // order, plus a locationType of "GENERAL".
        assertEquals(listOf("Rua Augusta", "12", "3 esq", "1100-048", "GENERAL"), listOf("streetAddress", "buildingNumber", "additionalStreet", "zipCode", "locationType").map(address::getString))
    }

    /** While the section is shown, an ad whose property address is incomplete is not posted, and the missing fields say so. */
    @Test
    fun anIncompleteAddressKeepsTheAdFromBeingPosted() {
        val activity = openSection()
        activity.typeInSection(0, "Rua Augusta")
        // The ad count is taken before posting, so the check only depends on whether this attempt
        // added an ad.
        val before = StubServerPostedOffers.postedAds.size
        activity.post()

        // The required-field message shows only after the attempt has been checked, so the count
        // is compared after it appears.
        ComposeNodes.await("the missing fields are marked") { app.getString(R.string.validation_field_required) in ComposeNodes.texts() }
        assertEquals(before, StubServerPostedOffers.postedAds.size)
    }
}
