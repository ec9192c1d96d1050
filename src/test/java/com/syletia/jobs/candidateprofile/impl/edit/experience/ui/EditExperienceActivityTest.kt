/*
 * Drives the experience editor from the CV preview's second Add entry. One test builds a job,
 * checks the returned CpExperienceData, then checks that Accept sends it to StubServerCvParsing.
 * The other shows that a company without a title keeps the editor open with a prompt. Both use the
 * preview helpers of an EditLanguageActivityTest instance and reset through it; typed field 0
 * carries the title and field 1 the company, as the assertions read them back.
 */
package com.syletia.jobs.candidateprofile.impl.edit.experience.ui

import com.norravia.useraccounts.profile.ComposeNodes
import com.syletia.jobs.candidateprofile.impl.edit.language.ui.EditLanguageActivityTest
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServerCvParsing

/** A job added in the experience editor, opened from the CV preview, shows there and is saved with the profile on Accept. */
@RunWith(RobolectricTestRunner::class)
class EditExperienceActivityTest {
    /**
     * Borrowed helpers; its reset clears the CV parsing state and the editing flag after each
     * test.
     */
    private val nodes = EditLanguageActivityTest()

    @After
    fun reset() = nodes.reset()

    @Test
    fun aJobAddedInTheEditorIsSavedWithTheProfile() {
        nodes.openPreview().use { preview ->
            nodes.tapAbove(nodes.nodes(text = "Add entry")[1])
            val opened = shadowOf(preview.get()).nextStartedActivityForResult
            Robolectric.buildActivity(EditExperienceActivity::class.java, opened.intent).setup().use { editor ->
                ComposeNodes.type(0, "Waiter")
                ComposeNodes.click("Save")
                // A title alone does not let the editor finish; the message names what is still
                // missing.
                assertEquals("no company or dates", false, editor.get().isFinishing)
                ComposeNodes.type(1, "Cafe Lisboa")
                // The first spinner takes the month and the second the year: picking 3 and then
                // 2019 is read back as startMonth 3 and startYear 2019.
                nodes.tapAbove(nodes.nodes(tag = "spinner_strings_view_text_field")[0])
                ComposeNodes.click("3")
                nodes.tapAbove(nodes.nodes(tag = "spinner_strings_view_text_field")[1])
                ComposeNodes.click("2019")
                // With the job marked ongoing, the next Save finishes without an end date being
                // picked, and ongoing comes back true.
                ComposeNodes.click("I still work here")
                ComposeNodes.click("Save")
                val result = shadowOf(editor.get())
                val job = result.resultIntent.getParcelableExtra<CpExperienceData>("cp_experience")!!
                // Compared as one list, so a mismatch shows all four values at once; startYear and
                // startMonth are ints.
                assertEquals(listOf("Cafe Lisboa", 2019, 3, true), listOf(job.employerName, job.startYear, job.startMonth, job.ongoing))
                // Hands the editor's result to the preview as its answer to the recorded request.
                shadowOf(preview.get()).receiveResult(opened.intent.setComponent(null), result.resultCode, result.resultIntent)
            }
            ComposeNodes.await("the new job") { "Waiter" in ComposeNodes.texts() }
            // The saving spinner's endless animation would keep the looper busy: no frames while the save runs.
            ShadowChoreographer.setPaused(true)
            try {
                ComposeNodes.click("Accept")
                ComposeNodes.await("the profile saved") { preview.get().isFinishing }
            } finally {
                ShadowChoreographer.setPaused(false)
            }
        }
        // single() fails unless exactly one job was saved; the parsed CV had no experience, so
        // only the added job is expected.
        val job = StubServerCvParsing.saved.getValue("SaveExperience")["experience"]!!.jsonArray.single().jsonObject
        // Title and company are read by key from the saved JSON object.
        assertEquals(listOf("Waiter", "Cafe Lisboa"), listOf("jobTitle", "employerName").map { job[it]!!.jsonPrimitive.content })
    }

    @Test
    fun aJobWithACompanyButNoTitleAsksForTheTitle() {
        nodes.openPreview().use { preview ->
            nodes.tapAbove(nodes.nodes(text = "Add entry")[1])
            val opened = shadowOf(preview.get()).nextStartedActivityForResult
            Robolectric.buildActivity(EditExperienceActivity::class.java, opened.intent).setup().use { editor ->
                ComposeNodes.type(1, "Cafe Lisboa")
                ComposeNodes.click("Save")
                assertEquals(false, editor.get().isFinishing)
                // The texts on screen become the failure message if the prompt is absent.
                assertTrue(ComposeNodes.texts().toString(), "Enter a job title" in ComposeNodes.texts())
            }
        }
    }
}
