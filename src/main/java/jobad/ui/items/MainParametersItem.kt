/*
 * Lays out the job ad's main parameters as a padded column of four icon rows: salary, location,
 * job and contract type, and shift. Only the location row is clickable, and it forwards taps to
 * the caller's callback.
 */
package jobad.ui.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.syletia.jobs.design.JobParameterIconRow

@Composable
fun MainParametersItem(
    salaryText: String?,
    locationText: String?,
    jobTypeAndContractType: String?,
    jobShift: String?,
    onLocationViewAction: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        // The salary row is flagged as first and emphasized; how those flags render is up to
        // JobParameterIconRow.
        JobParameterIconRow(
            iconRes = DrawableIds.ic_jobs_wallet,
            mainText = salaryText,
            isFirst = true,
            emphasized = true
        )
        JobParameterIconRow(
            modifier = Modifier.clickable { onLocationViewAction.invoke() },
            iconRes = DrawableIds.ic_jobs_location,
            mainText = locationText,
        )
        // Null texts are passed on as they are; JobParameterIconRow decides how such rows show.
        JobParameterIconRow(
            iconRes = DrawableIds.ic_jobs_briefcase,
            mainText = jobTypeAndContractType,
        )
        JobParameterIconRow(
            iconRes = DrawableIds.ic_jobs_clock,
            mainText = jobShift,
        )
    }
}
