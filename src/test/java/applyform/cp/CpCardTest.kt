/*
 * Composes CpCard in a ComponentActivity inside the app's theme and reads the view tree's texts
 * through StartApp helpers. The check relies on each row's label and its count being adjacent in
 * text order. For that reason the count is taken from the index just after the row's label.
 */
package applyform.cp

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.StartApp
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting
import model.CandidateProfileDetails
import model.CpBasicInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The apply form's candidate profile card: one row per profile section with its entry count. */
@RunWith(RobolectricTestRunner::class)
class CpCardTest {

    @After
    fun idle() {
        // Drains the main looper after each test so UI work queued by the composed card does not
        // run into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSkillsRowCountsTheSkills() {
        // As CandidateProfileMapper reads it from the profile query: one education, three skills.
        val details = CandidateProfileDetails(
            id = "cp1",
            basicInfo = CpBasicInfo("Anna", "Nowak", "anna@example.com", "500100200"),
            experiencesCount = 1,
            educationsCount = 1,
            skillsCount = 3,
            languagesCount = 0,
            profileExperienceCount = 0,
            profileSummaryFilled = true,
            visibility = CpVisibilitySetting.NONE,
            cv = null
        )
        // setup() brings the activity to resumed, so its window exists for setContent and for the
        // text reads below.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            OlxThemeAuto {
                CpCard(candidateProfileDetails = details, isCpAttached = true, onGoToCandidateProfileAction = {}, onAttachCpAction = {})
            }
        }
        // A lambda, so each call reads the texts afresh; the first composition may not have
        // happened yet.
        val texts = { StartApp.texts(activity.window.decorView) }
        // Waits until composition has produced the Skills row; the current texts are the failure
        // message.
        assertTrue(texts().toString(), StartApp.waitUntil { "Skills" in texts() })

        // indexOf finds the first "Skills", and the wait above means it is not -1. The next text
        // is that row's count: skillsCount 3 gives "(3 entries)".
        assertEquals(texts().toString(), "(3 entries)", texts().let { it[it.indexOf("Skills") + 1] })
    }
}
