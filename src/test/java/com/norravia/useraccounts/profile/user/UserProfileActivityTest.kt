/*
 * Walks the app's own navigation into UserProfileActivity and edits the name there against
 * StubServer. profileIntent fires the settings menu item from a plain host activity, then opens
 * the resulting SettingsActivity and clicks its Edit profile entry. It returns the intent that
 * click starts. The test launches that intent, waits for the basic data, opens the edit form and
 * saves a new name. It then checks both the server data and the activity's result. Frames stay
 * paused for the whole test and are resumed in settle, which also signs out and restores
 * StubServerAccountSettings.personal.
 */
package com.norravia.useraccounts.profile.user

import android.app.Activity
import android.os.Looper
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.injection.parts.oneTrustManager
import app.injection.parts.tracker2
import com.norravia.bratevo.impl.domain.model.OtherMenuItemType
import com.norravia.bratevo.impl.ui.handler.OtherMenuClickHandler
import com.norravia.useraccounts.profile.ComposeNodes.await
import com.norravia.useraccounts.profile.ComposeNodes.click
import com.norravia.useraccounts.profile.ComposeNodes.clickTag
import com.norravia.useraccounts.profile.ComposeNodes.fields
import com.norravia.useraccounts.profile.ComposeNodes.texts
import com.norravia.useraccounts.profile.ComposeNodes.typeInto
import com.norravia.useraccounts.profile.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerAccountSettings

/** The user profile, opened from the settings list's "Edit profile" entry, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UserProfileActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    /**
     * Snapshot taken per test instance and written back in settle, so a saved name does not carry
     * into the next test.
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

    /** The intent of the settings list's "Edit profile" entry, the settings opened from the account tab. */
    private fun profileIntent() = Robolectric.buildActivity(Activity::class.java).setup().use { host ->
        OtherMenuClickHandler(component.oneTrustManager(), component.tracker2()).onItemClick(host.get(), OtherMenuItemType.SETTINGS)
        // Takes the intent the menu click started; use then closes the host controller.
        shadowOf(host.get()).nextStartedActivity
    }.let { settings ->
        Robolectric.buildActivity(SettingsActivity::class.java, settings).setup().use {
            await("the settings are listed") { texts().contains("Edit profile") }
            click("Edit profile")
            // The intent the Edit profile click starts, which becomes the value of the whole
            // function.
            shadowOf(it.get()).nextStartedActivity
        }
    }

    @Test
    fun showsTheProfileAndSavesAnEditedName() {
        StubServer.start()
        component.credentialsManager().saveSignedIn("profile")
        val intent = profileIntent()
        // Checks that the Edit profile entry targets UserProfileActivity before launching it.
        assertEquals(UserProfileActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().use { controller ->
            await("the server's basic data is shown") { texts().containsAll(listOf("Profile", "Ana Silva", "912345678")) }
            // The bar's title, and a heading of its own over the public-profile link.
            assertEquals(1, texts().count { it == "Profile" })
            clickTag("SectionHeaderEditButton")
            // The overview has left the screen (its transition ended) before the user edits.
            await("the edit form holds the name") { fields().contains("Ana Silva") && "BASIC INFORMATION" !in texts() }
            // Replaces the text of the field holding Ana Silva with the new name.
            typeInto("Ana Silva", "Ana Maria")
            click("Save")
            // An empty field list means the edit form is gone and the overview is back.
            await("back on the overview with the new name") { texts().contains("Ana Maria") && fields().isEmpty() }
            assertEquals("Ana Maria", StubServerAccountSettings.personal["person"])
            // After the save, the activity's result is RESULT_OK as well as the name being written
            // to the server.
            assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        }
    }
}
