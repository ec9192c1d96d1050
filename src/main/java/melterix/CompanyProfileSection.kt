/*
 * Renders the employer block of a job ad as a padded, full-width column. It stacks a details item,
 * an info item with benefits and recruitment process, and an underlined profile link. Both
 * callbacks are passed straight through, and the link calls the profile callback with
 * "company_info".
 */
package melterix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletia.jobs.employerprofile.domain.models.JobBenefit
import jobad.R
import com.syletia.jobs.design.UnderlinedTextColumn
import companyinfo.CompanyDetailsItem
import companyinfo.CompanyInfoItem
import jobad.model2.JobAdEmployerDetails

@Composable
fun CompanyProfileSection(
    employerDetails: JobAdEmployerDetails?,
    onSeeCompanyProfileAction: (String) -> Unit,
    onCompanyInfoAction: (String) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        CompanyDetailsItem(
            employerDetails = employerDetails,
            onSeeCompanyProfileAction = onSeeCompanyProfileAction,
        )
        CompanyInfoItem(
            benefits = employerDetails?.companyInfo?.benefits?.mapNotNull { name -> JobBenefit.entries.firstOrNull { it.name == name } },
            recruitmentProcess = employerDetails?.companyInfo?.recruitmentProcess,
            onAction = onCompanyInfoAction,
        )
        UnderlinedTextColumn(
            text = stringResource(R.string.jobs_see_company_profile),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable { onSeeCompanyProfileAction("company_info") }
                    .padding(top = 16.dp),
        )
    }
}
