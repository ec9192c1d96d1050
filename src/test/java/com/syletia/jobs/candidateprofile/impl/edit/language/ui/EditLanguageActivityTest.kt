/*
 * Holds the CV preview helpers that the other editor tests use by making an instance of this
 * class, plus its own test: a level chosen in the language editor comes back as a new language in
 * the preview. openPreview starts StubServer, turns on the editing flag and serves a parsed CV
 * with one school. nodes and tapAbove find and press Compose semantics nodes. reset undoes the
 * flag and the parsing state, and runs after each test that opened the preview.
 */
package com.syletia.jobs.candidateprofile.impl.edit.language.ui

import app.StartApp
import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation.IntentFactory
import com.norravia.useraccounts.profile.ComposeNodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.StubServerCvParsing

/** The CV preview's languages card opens the language editor; the level chosen and saved there shows in the preview. */
@RunWith(RobolectricTestRunner::class)
class EditLanguageActivityTest {
    /**
     * Application context used to build the preview intent and to resolve the intents under test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        // Idles first so pending tasks finish before the shared state they read is cleared.
        shadowOf(Looper.getMainLooper()).idle()
        StubServerCvParsing.reset()
        // Turned off again because openPreview turns it on, so later tests start from the default.
        StartApp.setFlag("JOBS-7597", false)
    }

    /**
     * Gets every semantics node by calling ComposeNodes' non-public nodes() through reflection.
     * Each filter passes when its argument is null, so nodes() alone returns them all, and when
     * both arguments are given a node must match both.
     */
    @Suppress("UNCHECKED_CAST")
    fun nodes(tag: String? = null, text: String? = null) =
        (ComposeNodes::class.java.getDeclaredMethod("nodes").apply { isAccessible = true }.invoke(ComposeNodes) as List<SemanticsNode>)
            .filter { tag == null || it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .filter { text == null || it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }

    /** Taps the nearest clickable above [node] (the dropdown box above its field; a button above its text). */
    fun tapAbove(node: SemanticsNode) {
        // Starts from the node's parent, not the node itself, and runs the first OnClick found;
        // first throws NoSuchElementException if no ancestor is clickable.
        generateSequence(node.parent) { it.parent }.first { OnClick in it.config }.config[OnClick].action!!()
        // The condition is already true; the call is there only for the waiting ComposeNodes.await
        // does before it checks.
        ComposeNodes.await("the tap is drawn") { true }
    }

    /** The CV preview (editing on: JOBS-7597) of a parsed CV with one school. */
    fun openPreview(): ActivityController<Activity> {
        // The server must be running before the preview loads the parsed CV.
        StubServer.start()
        StartApp.setFlag("JOBS-7597", true)
        // The profile served for cv.pdf has one school and empty experience, licence, language and
        // skill lists; the education and experience tests count on this when they read back what
        // was saved.
        StubServerCvParsing.parsedProfiles["cv.pdf"] = """{"basicInfo":{"firstName":"Ana","lastName":"Silva"},""" +
            """"education":[{"name":"Chess school","startYear":2008,"endYear":2012,"ongoing":false}],"experience":[],"drivingLicense":[],"languages":[],"skills":[],"hobby":"Chess"}"""
        val cv = IntentFactory.createAldeLixIntent(app, "cv.pdf", false)
        @Suppress("UNCHECKED_CAST") // the CV preview is internal to its module
        val previewClass = Class.forName(app.packageManager.resolveActivity(cv, 0)!!.activityInfo.name) as Class<Activity>
        // Returns only once the parsed school is on screen, so callers can find the preview's
        // cards at once.
        return Robolectric.buildActivity(previewClass, cv).setup().also { ComposeNodes.await("the parsed CV") { "Chess school" in ComposeNodes.texts() } }
    }

    @Test
    fun aLevelChosenInTheEditorShowsAsANewLanguageInThePreview() {
        openPreview().use { preview ->
            val adds = nodes(text = "Add entry")
            // The languages card's Add entry is second to last; the skills test taps the last one.
            tapAbove(adds[adds.size - 2])
            val opened = shadowOf(preview.get()).nextStartedActivityForResult
            assertEquals(EditLanguageActivity::class.java.name, app.packageManager.resolveActivity(opened.intent, 0)!!.activityInfo.name)
            Robolectric.buildActivity(EditLanguageActivity::class.java, opened.intent).setup().use { editor ->
                ComposeNodes.await("the editor") { "Level" in ComposeNodes.texts() }
                // The second spinner is the level; the first is left as it is.
                tapAbove(nodes(tag = "spinner_strings_view_text_field")[1])
                ComposeNodes.click("BEGINNER")
                ComposeNodes.click("Save")
                val result = shadowOf(editor.get())
                // The editor reports index -1 for this new entry; 0 is the default, so a missing
                // extra fails the check.
                assertEquals(-1, result.resultIntent.getIntExtra("cp_language_index", 0))
                shadowOf(preview.get()).receiveResult(opened.intent.setComponent(null), result.resultCode, result.resultIntent)
            }
            // The level text showing in the preview proves the result was applied there.
            ComposeNodes.await("the new language") { "BEGINNER" in ComposeNodes.texts() }
        }
    }
}
