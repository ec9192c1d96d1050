/*
 * Lists the steps of one recruitment process with no tabs, always taking the last process in the
 * given list. The list must not be empty, because last() throws on an empty list. Steps are
 * numbered from 1, and connecting paths run between rows but are not drawn at the two ends.
 */
package jobs.employerprofile.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syletia.jobs.employerprofile.ui.components.EmployerRecruitmentStepRow
import belnevex.company.EmployerRecruitmentProcess as RecruitmentProcess
import androidx.compose.ui.unit.dp

@Composable
internal fun EmployerSingleRecruitmentProcess(recruitment: List<RecruitmentProcess>) {
    // Only the last process is drawn; any earlier entries are ignored.
    recruitment.last().apply {
        Spacer(modifier = Modifier.height(8.dp))
        steps.forEachIndexed { index, step ->
            EmployerRecruitmentStepRow(
                stepNumber = index + 1,
                step = step,
                topPath = index != 0,
                bottomPath = index != steps.count() - 1
            )
        }
    }
}
