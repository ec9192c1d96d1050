package melterix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jobsresources.StringResources
import com.syletia.jobs.design.UnderlinedTextColumn
import companyinfo.CompanyDetails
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
        CompanyDetails(
            companyDetails = employerDetails,
            onItemClick = onSeeCompanyProfileAction,
        )
        // Null employer details or company info pass null lists; rendering that case is up to
        // CompanyInfoItem.
        CompanyInfoItem(
            items = employerDetails?.companyInfo?.infoItems,
            benefits = employerDetails?.companyInfo?.benefits,
            onItemClick = onCompanyInfoAction,
        )
        // Reuses the profile callback with the fixed "company_info" argument, so callers can tell
        // this link from CompanyDetails clicks.
        UnderlinedTextColumn(
            text = stringResource(StringResources.jobs_see_company_profile),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable { onSeeCompanyProfileAction("company_info") }
                    .padding(top = 16.dp),
        )
    }
}
