/*
 * Checks that the skills editor, opened from the preview's last Add entry, suggests a skill for a
 * partial name and refuses the same skill twice with a toast. It also checks that the editor hands
 * the picked skill back on Back, after which the skill shows in the preview.
 */
package com.syletia.jobs.candidateprofile.impl.edit.skills.ui

import com.norravia.useraccounts.profile.ComposeNodes
import com.syletia.jobs.candidateprofile.impl.edit.language.ui.EditLanguageActivityTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The skills editor suggests skills for what is typed (the stand-in's AutoSuggest); one picked shows in the CV preview. */
@RunWith(RobolectricTestRunner::class)
class EditSkillsActivityTest {
    /**
     * Shared preview and node helpers from an EditLanguageActivityTest instance.
     */
    private val nodes = EditLanguageActivityTest()

    @After
    fun reset() = nodes.reset()

    @Test
    fun aSuggestedSkillPickedInTheEditorShowsInThePreview() {
        nodes.openPreview().use { preview ->
            nodes.tapAbove(nodes.nodes(text = "Add entry").last())
            val opened = shadowOf(preview.get()).nextStartedActivityForResult
            Robolectric.buildActivity(EditSkillsActivity::class.java, opened.intent).setup().use { editor ->
                ComposeNodes.type(0, "exc")
                ComposeNodes.await("the suggestion") { "Microsoft Excel" in ComposeNodes.texts() }
                ComposeNodes.click("Microsoft Excel")
                // Typing the full name again asks for a suggestion of a skill that is already
                // added.
                ComposeNodes.type(0, "Microsoft Excel")
                // Waits for a third copy of the name, the suggestion, beside the copies already on
                // screen.
                ComposeNodes.await("the suggestion") { ComposeNodes.texts().count { it == "Microsoft Excel" } > 2 }
                ComposeNodes.click("Microsoft Excel")
                // Picking it again adds no second entry; the toast is the only visible sign.
                ComposeNodes.await("the duplicate refused") { ShadowToast.getTextOfLatestToast() == "Skill already added" }
                // Back, not Save, closes the editor; its result still carries the skill, because
                // the preview shows it afterwards.
                editor.get().onBackPressedDispatcher.onBackPressed()
                val result = shadowOf(editor.get())
                shadowOf(preview.get()).receiveResult(opened.intent.setComponent(null), result.resultCode, result.resultIntent)
            }
            ComposeNodes.await("the new skill") { "Microsoft Excel" in ComposeNodes.texts() }
        }
    }
}
