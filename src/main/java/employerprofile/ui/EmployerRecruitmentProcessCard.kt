/*
 * Renders an employer's recruitment processes in a full-width card under an uppercased header. A
 * list with exactly one process goes to EmployerSingleRecruitmentProcess. A list of any other size
 * goes to EmployerRecruitmentProcessTabRow, which is the only part that gets onTabClick. The
 * composable keeps no state of its own.
 */
package employerprofile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.captionSmall
import belnevex.company.EmployerRecruitmentProcess as RecruitmentProcess
import jobs.employerprofile.ui.EmployerRecruitmentProcessTabRow
import jobs.employerprofile.ui.EmployerSingleRecruitmentProcess
import resources.StringResources

@Composable
fun EmployerRecruitmentProcessCard(
    employerRecruitmentProcessList: List<RecruitmentProcess>,
    onTabClick: () -> Unit,
) = Card(
    modifier = Modifier
        .testTag("employer_profile_recruitment_process")
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp),
) {
    Column(
        modifier = Modifier
            .background(tokens.colors.bgPrimary)
            .padding(16.dp),
    ){
        Text(
            text = stringResource(StringResources.e_profile_jobs_recruitment_process).uppercase(),
            color = tokens.colors.textInverted,
            style = captionSmall
        )

        // The layout is chosen by list size. For example, a list of 3 gets the tab row and a list
        // of 1 gets the single view, while an empty list also falls through to the tab row.
        when (employerRecruitmentProcessList.size) {
            // The single view gets the whole one-element list, not the element itself.
            1 -> EmployerSingleRecruitmentProcess(recruitment = employerRecruitmentProcessList)
            else -> EmployerRecruitmentProcessTabRow(
                recruitmentProcesses = employerRecruitmentProcessList,
                onTabClick = onTabClick
            )
        }

    }
}
