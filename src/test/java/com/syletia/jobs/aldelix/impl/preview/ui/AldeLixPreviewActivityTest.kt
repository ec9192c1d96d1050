/*
 * Drives the CV preview screen under Robolectric against StubServer's CV parsing handler. A test
 * registers the parsed profile JSON for a file name in StubServerCvParsing.parsedProfiles, or
 * registers none, then opens the screen with IntentFactory.createAldeLixIntent. It waits on the
 * Compose texts and finally reads what the handler recorded: submitted lists the file names sent
 * for parsing, and saved maps each save operation's name to its JSON variables.
 */
package com.syletia.jobs.aldelix.impl.preview.ui

import android.app.Activity
import android.os.Looper
import app.navigation.IntentFactory
import com.norravia.useraccounts.profile.ComposeNodes
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import stubserver.StubServerCvParsing

/**
 * The CV preview opened for a CV (IntentFactory.createAldeLixIntent, as the profile's CV card
 * and the apply success page open it) sends the CV to the parsing service, shows the profile parsed
 * from it, and Accept saves the profile's sections there and closes with OK.
 */
@RunWith(RobolectricTestRunner::class)
class AldeLixPreviewActivityTest {

    /**
     * Runs after every test. The main looper is idled first so that tasks still queued by the test
     * run before the handler's state is cleared.
     */
    @After
    fun reset() {
        shadowOf(Looper.getMainLooper()).idle()
        StubServerCvParsing.reset()
    }

    @Test
    fun theParsedCvShowsAndAcceptSavesTheProfile() {
        StubServer.start()
        // This JSON is what the handler returns for "cv.pdf". Experience and languages are empty
        // lists, so those sections must show their own empty text while the rest of the profile is
        // filled.
        StubServerCvParsing.parsedProfiles["cv.pdf"] =
            """{"basicInfo":{"firstName":"Ana","lastName":"Silva","phoneNumber":"912345678","emailAddress":"ana@example.com","yearOfBirth":1990},""" +
            """"education":[{"name":"University of Porto","specialty":"Economics","startYear":2008,"endYear":2012,"ongoing":false}],""" +
            """"experience":[],"drivingLicense":["B"],"languages":[],"skills":["Excel"],"hobby":"Chess"}"""
        val app = RuntimeEnvironment.getApplication()
        val intent = IntentFactory.createAldeLixIntent(app, "cv.pdf", false)
        // Resolving through the package manager proves the intent reaches this activity through
        // the manifest, not only because buildActivity names the class.
        assertEquals(AldeLixPreviewActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        Robolectric.buildActivity(AldeLixPreviewActivity::class.java, intent).setup().use { controller ->
            ComposeNodes.await("the parsed CV") { "University of Porto" in ComposeNodes.texts() && "B" in ComposeNodes.texts() }
            // The empty sections (experience, languages) say so, not that the whole profile is empty
            org.junit.Assert.assertTrue(ComposeNodes.texts().toString(), "Nothing added yet" in ComposeNodes.texts())
            // Accept triggers the saves, and the screen then finishes. The activity must be
            // finishing before its resultCode is read.
            ComposeNodes.click("Accept")
            ComposeNodes.await("the profile saved") { controller.get().isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        }
        // Basic info arrives nested under "input", whereas hobbies and the driving licence are
        // top-level variables of their own operations.
        val basicInfo = StubServerCvParsing.saved.getValue("SaveBasicInfo")["input"]!!.jsonObject
        assertEquals("Silva", basicInfo["lastName"]!!.jsonPrimitive.content)
        assertEquals("Chess", StubServerCvParsing.saved.getValue("SaveHobbies")["hobbies"]!!.jsonPrimitive.content)
        // The JSON array's toString is compared literally, so both the value and its array shape
        // are checked.
        assertEquals("[\"B\"]", StubServerCvParsing.saved.getValue("SaveDrivingLicense")["drivingLicense"].toString())
        // Exactly one parse request, for this file, is allowed.
        assertEquals(listOf("cv.pdf"), StubServerCvParsing.submitted)
    }

    @Test
    fun aCvTheServiceCannotParseShowsTheErrorAndSavesNothing() {
        StubServer.start()
        // No parsed profile is registered for "scan.jpg", and the test expects the parsing error
        // dialog instead of a profile.
        val intent = IntentFactory.createAldeLixIntent(RuntimeEnvironment.getApplication(), "scan.jpg", true)
        Robolectric.buildActivity(AldeLixPreviewActivity::class.java, intent).setup().use { controller ->
            ComposeNodes.await("the parsing error") { ShadowDialog.getLatestDialog()?.isShowing == true }
            // The dialog is its title alone; its default body (the empty text) hides ("Nothing here yet" was shown)
            val dialog = ShadowDialog.getLatestDialog()
            // The dialog's views are looked up by the app's IdResources ids for title and
            // description.
            assertEquals("We could not read your CV", dialog.findViewById<android.widget.TextView>(app.drawable.IdResources.title).text.toString())
            assertEquals(android.view.View.GONE, dialog.findViewById<android.view.View>(app.drawable.IdResources.description).visibility)
            // The error leaves the screen open rather than closing it with a result.
            assertEquals(false, controller.get().isFinishing)
        }
        assertEquals(listOf("scan.jpg"), StubServerCvParsing.submitted)
        // No save operation may reach the handler when parsing failed.
        assertEquals(emptySet<String>(), StubServerCvParsing.saved.keys)
    }
}
