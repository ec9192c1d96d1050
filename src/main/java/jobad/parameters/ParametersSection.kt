/*
 * Composes a job ad's parameter block: the last application date, the main parameters item built
 * from the ad's formatted details, and the chips of the ad's params.
 */
package jobad.parameters

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syletia.jobs.common.jobad.models.JobAd
import listing.jobad.components.JobAdAdditionalParamsFlow
import jobad.JobAdActions
import jobad.model2.JobAdDetails
import jobad.ui.items.LastApplicationDateItem
import jobad.ui.items.MainParametersItem

@Composable
fun ParametersSection(
    jobAd: JobAd,
    jobAdDetails: JobAdDetails,
    actions: JobAdActions
) {
    // let is called without a safe call, so LastApplicationDateItem is composed every time,
    // receiving null when there is no last application or no date.
    jobAdDetails.lastApplication?.date
        .let {
            LastApplicationDateItem(
                applicationData = it,
                onSeeMyApplicationsAction = actions.onSeeMyApplicationsAction
            )
        }
    // The formatted details' salary, location, contract type and working hours fill the item's four rows.
    with (jobAd.jobAdFormattedDetails) {
        MainParametersItem(
            salaryText = salaryText,
            locationText = locationText,
            jobTypeAndContractType = contractTypeText,
            jobShift = workingHoursText
        ) { notifyAction(actions, jobAd) }
    }

    // The ad's own parameters, as chips.
    JobAdAdditionalParamsFlow(
        jobAd.ad.params,
    )
}

/**
 * The main item's click hands the whole JobAd to onMapLocationAction.
 */
private fun notifyAction(actions: JobAdActions, ad: JobAd) {
    actions.onMapLocationAction(ad)
}
