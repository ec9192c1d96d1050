/*
 * Composes two date rows in one Column: EditExperienceDatesRow as the start date and
 * CpExperienceDatesRow as the end date. Each row has a month already chosen and its year missing.
 * Because both rows share one composition, a single wait covers both. The start row gets its error
 * through showYearError, and the end row through isYearMissing with isEndYearInvalid false. The
 * assertions expect a year prompt under each row and no month prompt.
 */
package candidateprofile.edit.experience

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import app.StartApp
import app.drawable.StringResources
import cards.experience.CpExperienceDatesRow
import com.norravia.design.core.compose.OlxThemeAuto
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An experience's date rows: the month and year pickers and the errors under them. */
@RunWith(RobolectricTestRunner::class)
class EditExperienceDatesRowTest {

    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMissingYearAsksForTheYear() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            OlxThemeAuto {
                Column {
                    // selectedMonth "3" with an empty selectedYear means the month is set and the
                    // year is not.
                    EditExperienceDatesRow(
                        titleRes = StringResources.cp_profile_experience_start_date,
                        selectedMonth = "3",
                        selectedYear = "",
                        monthsList = listOf("1", "2", "3"),
                        yearsList = listOf("2020", "2021"),
                        isStartDate = true,
                        showYearError = true,
                        onSetYear = {},
                        onSetMonth = {},
                    )
                    // startingMonth 3 marks the month as chosen; isYearMissing is the only error
                    // flag set to true.
                    CpExperienceDatesRow(
                        startingDatePromptRes = StringResources.cp_profile_experience_end_date,
                        startingMonth = 3,
                        monthsList = listOf("1", "2", "3"),
                        yearsList = listOf("2020", "2021"),
                        isStartDate = false,
                        isEndYearInvalid = false,
                        isYearMissing = true,
                        onChangeMonth = {},
                        onChangeYear = {},
                    )
                }
            }
        }
        val texts = { StartApp.texts(activity.window.decorView) }
        // Waits for composition; the start row's year prompt must appear.
        assertTrue(texts().toString(), StartApp.waitUntil { "Choose start year" in texts() })
        // Month 3 is selected, so the start row asks for no month.
        assertFalse(texts().toString(), "Choose start month" in texts())
        // The end row shows its own year prompt because of isYearMissing, and no month prompt
        // since startingMonth is 3.
        assertTrue(texts().toString(), "Choose end year" in texts())
        assertFalse(texts().toString(), "Choose end month" in texts())
    }
}
