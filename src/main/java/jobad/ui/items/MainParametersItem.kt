package jobad.ui.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R
import com.syletia.jobs.design.jobParameterIconRow

@Composable
fun MainParametersItem(
    salaryText: String?,
    locationText: String?,
    jobTypeAndContractType: String?,
    jobShift: String?,
    onLocationViewAction: () -> Unit,
) {
    // All four rows are always emitted; nullable texts are handed to jobParameterIconRow as they
    // are, and any hiding depends on that function.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        // Only the salary row is marked as salary and highlighted.
        jobParameterIconRow(
            icon = R.drawable.ic_jobs_wallet,
            text = salaryText,
            isSalary = true,
            highlighted = true
        )
        // Only the location row is clickable.
        jobParameterIconRow(
            modifier = Modifier.clickable { onLocationViewAction.invoke() },
            icon = R.drawable.ic_jobs_location,
            text = locationText,
        )
        jobParameterIconRow(
            icon = R.drawable.ic_jobs_briefcase,
            text = jobTypeAndContractType,
        )
        jobParameterIconRow(
            icon = R.drawable.ic_jobs_clock,
            text = jobShift,
        )
    }
}
