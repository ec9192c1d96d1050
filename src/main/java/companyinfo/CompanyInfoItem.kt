/*
 * Renders an employer's benefits and recruitment process as two optional expandable sections, each
 * under a labeled header. CompanyInfoItem draws each section only when its list has items, and
 * hands both sections the same onAction callback. A header click reports a fixed key through that
 * callback: "benefits" or "recruitment".
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package companyinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletia.jobs.design.ExpandableLabeledColumn
import com.syletia.jobs.employerprofile.domain.models.JobBenefit
import com.syletia.jobs.employerprofile.ui.components.EmployerBenefitTile
import jobad.R
import belnevex.company.EmployerRecruitmentProcess as RecruitmentProcess
import jobs.employerprofile.ui.EmployerRecruitmentProcessTabRow
import jobs.employerprofile.ui.EmployerSingleRecruitmentProcess

@Composable
fun CompanyInfoItem(
    benefits: List<JobBenefit>?,
    recruitmentProcess: List<RecruitmentProcess>?,
    onAction: (String) -> Unit = {}
) {
    // An empty list counts the same as null, so no header appears for a section with nothing to
    // show; benefits always come above the recruitment process.
    if (!benefits.isNullOrEmpty()) {
        CompanyBenefits(benefits, onAction)
    }
    if (!recruitmentProcess.isNullOrEmpty()) {
        CompanyRecruitmentProcess(recruitmentProcess, onAction)
    }
}

@Composable
fun CompanyBenefits(
    benefits: List<JobBenefit>,
    onAction: (String) -> Unit = {}
) {
    ExpandableLabeledColumn(
        label = stringResource(R.string.e_profile_jobs_benefits_header),
        modifier = Modifier.padding(top = 12.dp),
        onHeaderClicked = { onAction("benefits") }
    ) {
        // FlowRow wraps tiles onto a new line when a row fills and centers each line; it needs the
        // experimental layout opt-in at the top of the file.
        FlowRow(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            benefits.forEach { jobBenefit ->
                EmployerBenefitTile(jobBenefit)
            }
        }
    }
}

@Composable
fun CompanyRecruitmentProcess(
    recruitmentProcess: List<RecruitmentProcess>,
    onAction: (String) -> Unit = {}
) {
    ExpandableLabeledColumn(
        label = stringResource(R.string.e_profile_jobs_recruitment_process),
        modifier = Modifier.padding(top = 12.dp),
        onHeaderClicked = { onAction("recruitment") }
    ) {
        Column(modifier = Modifier.padding(top = 12.dp)) {
            // One process gets the single view and any other count gets tabs; reached through
            // CompanyInfoItem, the tab branch always sees two or more.
            if (recruitmentProcess.size == 1) {
                EmployerSingleRecruitmentProcess(recruitment = recruitmentProcess)
            } else {
                // Tab clicks do nothing here and never reach onAction; only the header click does.
                EmployerRecruitmentProcessTabRow(recruitmentProcesses = recruitmentProcess, onTabClick = {})
            }
        }
    }
}
