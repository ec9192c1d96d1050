/*
 * Runs the round trip for a new school: open the CV preview, tap its first Add entry, fill the
 * education editor, hand its result back to the preview by hand, then Accept and read what
 * StubServerCvParsing received. Save is tried first with only a start year, to show the editor
 * stays open until an end year is picked. The saved payload is read only after the preview has
 * finished.
 */
package com.syletia.jobs.candidateprofile.impl.edit.education.ui

import android.app.Activity
import android.os.Looper
import app.navigation.IntentFactory
import com.norravia.useraccounts.profile.ComposeNodes
import com.syletia.jobs.candidateprofile.impl.edit.language.ui.EditLanguageActivityTest
import kotlinx.serialization.json.jsonArray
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
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServerCvParsing

/** A school added in the education editor, opened from the CV preview, is saved with the profile on Accept. */
@RunWith(RobolectricTestRunner::class)
class EditEducationActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val nodes = EditLanguageActivityTest()

    @After
    fun reset() = nodes.reset()

    @Test
    fun aSchoolAddedInTheEditorIsSavedWithTheProfile() {
        nodes.openPreview().use { preview ->
            nodes.tapAbove(nodes.nodes(text = "Add entry")[0])
            val opened = shadowOf(preview.get()).nextStartedActivityForResult
            Robolectric.buildActivity(EditEducationActivity::class.java, opened.intent).setup().use { editor ->
                ComposeNodes.type(0, "Porto Business School")
                // The first spinner field is the start year here; the second, used below, is the
                // end year.
                nodes.tapAbove(nodes.nodes(tag = "spinner_strings_view_text_field")[0])
                ComposeNodes.click("2015")
                ComposeNodes.click("Save")
                // Still open after Save means a start year alone is not enough.
                assertEquals("no end year", false, editor.get().isFinishing)
                nodes.tapAbove(nodes.nodes(tag = "spinner_strings_view_text_field")[1])
                ComposeNodes.click("2017")
                ComposeNodes.click("Save")
                val result = shadowOf(editor.get())
                // Delivers the editor's result code and intent to the preview as the answer to the
                // recorded request, which is how the new school reaches the preview without a real
                // activity stack.
                shadowOf(preview.get()).receiveResult(opened.intent.setComponent(null), result.resultCode, result.resultIntent)
            }
            // Waits until the preview has recomposed with the returned school.
            ComposeNodes.await("the new school") { "Porto Business School" in ComposeNodes.texts() }
            // The saving spinner's endless animation would keep the looper busy: no frames while the save runs.
            ShadowChoreographer.setPaused(true)
            try {
                ComposeNodes.click("Accept")
                // The preview finishing is the sign that the save has completed.
                ComposeNodes.await("the profile saved") { preview.get().isFinishing }
            } finally {
                ShadowChoreographer.setPaused(false)
            }
        }
        // Saved requests are keyed by operation name; this one's education array holds the parsed
        // school and the new one.
        val schools = StubServerCvParsing.saved.getValue("SaveEducation")["education"]!!.jsonArray
        // Order matters: the school from the parsed CV comes first and the added one follows it.
        assertEquals(listOf("Chess school", "Porto Business School"), schools.map { it.jsonObject["name"]!!.jsonPrimitive.content })
        // The end year is read as the primitive's content, so it is compared as text.
        assertEquals("2017", schools[1].jsonObject["endYear"]!!.jsonPrimitive.content)
    }
}
