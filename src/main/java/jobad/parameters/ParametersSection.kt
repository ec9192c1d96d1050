package jobad.parameters

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syletia.jobs.common.jobad.models.JobAd
import com.syletia.jobs.design.AdAdditionalParamsFlow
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
    // The `let` runs on the result of the safe call, so LastApplicationDateItem is composed on
    // every pass, with a null date when there is no last application.
    jobAdDetails.lastApplication?.date
        .let {
            LastApplicationDateItem(
                date = it,
                onSeeAllMyApplicationsAction = actions.onSeeMyApplicationsAction
            )
        }
    // The third and fourth main parameters are passed to MainParametersItem in swapped slots, so
    // the item's third slot shows `fourth`.
    with (jobAd.jobAdFormattedDetails.mainParameters) {
        MainParametersItem(
            parameter1 = first,
            parameter2 = second,
            parameter3 = fourth,
            parameter4 = third
        ) { notifyAction(actions, jobAd) }
    }

    // The Flow receives the ad's params positionally after the named modifier argument.
    AdAdditionalParamsFlow(
        modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp),
        jobAd.params,
        withIcon = false
    )
}

/**
 * A click on the main parameters opens the map location for this ad.
 */
private fun notifyAction(actions: JobAdActions, ad: JobAd) {
    actions.onMapLocationAction(ad)
}
