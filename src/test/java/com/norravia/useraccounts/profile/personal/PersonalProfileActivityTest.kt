/*
 * Tests the contact data page, reached by tapping "Contact data" in the signed-in settings list,
 * against StubServerAccountSettings.personal. Each test takes the intent the settings list starts,
 * builds PersonalProfileActivity from it and waits for the server's values to fill its fields.
 * From there the tests cover four paths: saving a new contact person, reloading from a saved
 * state, clearing the location, and picking a new city through the picker's result. The
 * ComposeNodes helpers do all reading and tapping. After each test the personal map is written
 * back from a copy taken when the test instance is built.
 */
package com.norravia.useraccounts.profile.personal

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import com.norravia.common.location.Location
import com.norravia.useraccounts.profile.ComposeNodes.await
import com.norravia.useraccounts.profile.ComposeNodes.click
import com.norravia.useraccounts.profile.ComposeNodes.clickTag
import com.norravia.useraccounts.profile.ComposeNodes.fields
import com.norravia.useraccounts.profile.ComposeNodes.texts
import com.norravia.useraccounts.profile.ComposeNodes.typeInto
import com.norravia.useraccounts.profile.settings.SettingsActivity
import java.net.URLDecoder
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerAccountSettings

/** The contact data page, opened from the settings list, against the stand-in's personal settings. */
@RunWith(RobolectricTestRunner::class)
class PersonalProfileActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * A copy of the server's personal settings taken before any test edits the map. putAll in
     * settle writes these values back; keys added later that are absent from this copy stay as
     * they are.
     */
    private val seed = HashMap(StubServerAccountSettings.personal)

    /** The loading spinner animates without end; paused, frames come only as the clock moves. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun settle() {
        component.credentialsManager().clearCredentials()
        StubServerAccountSettings.personal.putAll(seed)
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun showsTheContactDataAndSavesANewContactPerson() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("contact")
        // The settings screen only produces the page's intent: tapping the entry records the
        // started intent, and the block returns it.
        val intent = Robolectric.buildActivity(SettingsActivity::class.java).setup().use {
            await("contact data is listed") { texts().contains("Contact data") }
            click("Contact data")
            shadowOf(it.get()).nextStartedActivity
        }
        Robolectric.buildActivity(PersonalProfileActivity::class.java, intent).setup().use {
            // containsAll ignores order, so the order of the fields on the page is not checked.
            await("the server's contact data is shown") { fields().containsAll(listOf("Lisboa", "Ana Silva", "912345678")) }
            // typeInto finds the field by its current text, which is why the await above must see
            // "Ana Silva" first.
            typeInto("Ana Silva", "Ana Maria")
            click("Save")
            await("the save is confirmed") { texts().contains("Changes saved") }
            assertEquals("Ana Maria", StubServerAccountSettings.personal["person"])
            // The form body is URL-decoded before matching; the contact person goes under the
            // default[person] key.
            assertTrue(StubServer.received.any { r -> r.method == "POST" && "default[person]=Ana Maria" in URLDecoder.decode(r.body, "UTF-8") })
        }
    }

    @Test
    fun reopenedAfterTheProcessWasKilledItLoadsTheContactDataAgain() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("contact")
        val intent = Robolectric.buildActivity(SettingsActivity::class.java).setup().use {
            await("contact data is listed") { texts().contains("Contact data") }
            click("Contact data")
            shadowOf(it.get()).nextStartedActivity
        }
        // A saved state and a new view model: the system brings the page back after killing the app.
        Robolectric.buildActivity(PersonalProfileActivity::class.java, intent).setup(android.os.Bundle()).use {
            await("the server's contact data is shown") { fields().containsAll(listOf("Lisboa", "Ana Silva", "912345678")) }
        }
    }

    @Test
    fun clearingTheLocationEmptiesItsField() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("contact")
        val intent = Robolectric.buildActivity(SettingsActivity::class.java).setup().use {
            await("contact data is listed") { texts().contains("Contact data") }
            click("Contact data")
            shadowOf(it.get()).nextStartedActivity
        }
        Robolectric.buildActivity(PersonalProfileActivity::class.java, intent).setup().use {
            await("the server's contact data is shown") { fields().contains("Lisboa") }
            // The location field's action icon is found by its test tag. After the tap, "Lisboa"
            // must be gone from the fields and "Choose" must be shown.
            clickTag("OlxSelectionChooserActionIcon")
            await("the location shows its placeholder") { "Lisboa" !in fields() && texts().contains("Choose") }
        }
    }

    /** A city picked in place of a saved district's is saved without that district. */
    @Test
    fun aNewlyPickedCityIsSavedWithoutTheEarlierDistrict() {
        // Set before the server starts and the page loads, so the page opens with a saved
        // district.
        StubServerAccountSettings.personal["district_id"] = "55"
        StubServer.start()
        component.credentialsManager().saveSignedIn("contact")
        val intent = Robolectric.buildActivity(SettingsActivity::class.java).setup().use {
            await("contact data is listed") { texts().contains("Contact data") }
            click("Contact data")
            shadowOf(it.get()).nextStartedActivity
        }
        Robolectric.buildActivity(PersonalProfileActivity::class.java, intent).setup().use {
            await("the server's contact data is shown") { fields().contains("Lisboa") }
            click("Lisboa")
            // Tapping the location starts the picker for a result. The test answers that request
            // directly through the shadow instead of running the picker.
            val picker = shadowOf(it.get()).nextStartedActivityForResult
            shadowOf(it.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("location", Location(name = "Porto", cityId = "13", regionId = "2")))
            await("the picked city is shown") { fields().contains("Porto") }
            click("Save")
            await("the save is confirmed") { texts().contains("Changes saved") }
            // After the save the city id is the picked city's and the district id is sent empty,
            // so the earlier district does not survive.
            assertEquals(listOf("13", ""), listOf(StubServerAccountSettings.personal["city_id"], StubServerAccountSettings.personal["district_id"]))
        }
    }
}
