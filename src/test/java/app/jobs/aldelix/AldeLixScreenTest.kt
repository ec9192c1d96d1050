/*
 * Renders AldeLixScreen with a fixed candidate profile inside a bare ComponentActivity, reads its
 * texts through StartApp.texts, and drives it by invoking semantics click actions directly. show
 * sets the content, then runs the main looper, or steps the clock frame by frame while the
 * Choreographer is paused, until something is drawn. screen wires every edit callback into one
 * list, so a test can read which callback fired and with what. The loading test pauses the
 * Choreographer, and the After method resumes it.
 */
package app.jobs.aldelix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.StartApp
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import com.syletia.jobs.common.candidateprofile.model.CandidateProfileData
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import com.syletia.jobs.common.candidateprofile.model.LanguageData
import com.syletia.jobs.common.candidateprofile.model.LanguagesProficiency
import com.syletia.jobs.common.candidateprofile.model.LanguagesProficiencyData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The parsed CV's cards: what the candidate sees of the profile, the add and remove actions, the loading state. */
@RunWith(RobolectricTestRunner::class)
class AldeLixScreenTest {

    /**
     * Four skills are given, so that in the editable view one of them stays behind the more chip;
     * education and experience each hold one entry together with its period text.
     */
    private val profile = CandidateProfileData(
        basicInfo = CPBasicInfo("Ana", "Silva", "912345678", "ana@example.com"),
        educationList = mutableListOf(CpEducationData("Lisbon University", "Computer science", 2015, 2019, false, "2015 - 2019")),
        experienceList = mutableListOf(CpExperienceData("Driver", "Acme", null, 2020, 1, null, null, true, "01.2020 - now")),
        drivingLicenseList = null,
        languagesList = mutableListOf(CpLanguageData(LanguageData(null, "English"), LanguagesProficiencyData(LanguagesProficiency.BEGINNER, "Beginner"))),
        skillsList = mutableListOf("Excel", "Word", "Cooking", "Welding"),
        hobby = "Chess"
    )

    /**
     * Runs any pending main-looper work and unpauses the Choreographer, so that a later test
     * starts with frames running freely.
     */
    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
    }

    private fun show(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { OlxThemeAuto { content() } }
        // While the Choreographer is paused, each 16 ms idleFor lets about one frame through;
        // stepping stops once any text is found, and it is capped at 1500 steps, 24 s of clock
        // time.
        if (ShadowChoreographer.isPaused()) {
            // frames come only as the clock moves: run them until the first one has drawn
            repeat(1500) { if (texts(activity).isEmpty()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        } else {
            // Unpaused, idle runs all queued work, including the first composition and frame.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    /**
     * Reading from the decor view collects both View and Compose texts, in layout order.
     */
    private fun texts(activity: ComponentActivity) = StartApp.texts(activity.window.decorView)

    /** Taps the first clickable element that holds this text. */
    private fun tap(activity: ComponentActivity, text: String) {
        // holds is true when the node or any node under it carries the text, so a clickable
        // container whose label sits in a child still matches.
        fun holds(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any { holds(it) }
        // The search is depth first and returns the outermost clickable node that holds the text,
        // so a clickable ancestor wins over a clickable child.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it) }
                ?: node.children.firstNotNullOfOrNull { find(it) }
        // root returns the first Compose root in the view tree; the !! after it fails the tap if
        // there is no root or no matching clickable node.
        fun root(v: View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val node = find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!
        // Calls the click lambda itself instead of simulating a touch, then idles so that
        // recomposition and the callbacks finish before the test reads anything.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The education, experience and language callbacks add the item and then its index, so one
     * such edit adds two entries; removing a skill adds "remove " followed by the skill's name.
     */
    private fun screen(isLoading: Boolean, isEditable: Boolean, loadingCount: Int = 1, edits: MutableList<Any> = mutableListOf()) = show {
        AldeLixScreen(
            isLoading = isLoading,
            isEditable = isEditable,
            nonEmptyTextListLengthWhileLoading = loadingCount,
            userInputData = profile,
            onEditBasicInfoAction = { edits += it },
            onEditEducationAction = { education, index -> edits += education; edits += index },
            onEditExperienceAction = { experience, index -> edits += experience; edits += index },
            onEditDrivingLicense = { edits.add(it) },
            onEditLanguageAction = { language, index -> edits += language; edits += index },
            onEditSkillsAction = { edits += "skills" },
            onRemoveSkillAction = { edits += "remove $it" },
            onEditInterestAction = { edits += "interests" }
        )
    }

    @Test
    fun theParsedProfileIsShownAndAddingASchoolStartsFromAnEmptyOne() {
        val edits = mutableListOf<Any>()
        val activity = screen(isLoading = false, isEditable = true, edits = edits)

        val shown = texts(activity)
        // The failure message is the whole list of texts that were read.
        assertTrue(shown.toString(), shown.containsAll(listOf("Details from your CV", "Check the details we filled in.", "Lisbon University", "Computer science", "2015 - 2019",
            "Driver", "Acme", "01.2020 - now", "English", "Beginner", "Excel", "Word", "Cooking", "Chess")))
        // a fourth skill waits behind the "more" chip until it is opened
        assertFalse(shown.contains("Welding"))

        tap(activity, "Add entry")
        // The first Add entry in the tree hands over CpEducationData.empty() with index -1, not
        // the index of an existing entry.
        assertEquals(listOf<Any>(CpEducationData.empty(), -1), edits)

        // Tapping the Excel chip calls onRemoveSkillAction with that skill's name.
        tap(activity, "Excel")
        assertEquals("remove Excel", edits.last())
    }

    @Test
    fun whileLoadingOnlyTheLoadingTextIsShownChosenByTheCount() {
        // the loading indicator animates without end; paused, the Choreographer gives frames only as the clock moves
        ShadowChoreographer.setPaused(true)
        // With a count of 2, the loading text is "Reading your CV", and none of the profile data
        // is shown.
        val parsing = texts(screen(isLoading = true, isEditable = true, loadingCount = 2))
        assertTrue(parsing.toString(), parsing.contains("Reading your CV"))
        assertFalse(parsing.contains("Lisbon University"))

        // A count of 3 picks "Loading" instead.
        assertTrue(texts(screen(isLoading = true, isEditable = true, loadingCount = 3)).contains("Loading"))
    }

    @Test
    fun aProfileThatCantBeEditedHasNoAddButtonsAndShowsEverySkill() {
        // Without editing, no Add entry is shown, and all four skills appear, Welding included.
        val shown = texts(screen(isLoading = false, isEditable = false))
        assertFalse(shown.contains("Add entry"))
        assertTrue(shown.toString(), shown.containsAll(listOf("Excel", "Word", "Cooking", "Welding")))
    }
}
