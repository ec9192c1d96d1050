/*
 * Shows an ad's parameters as chips in a row that wraps onto new lines. Null entries are dropped
 * first, then the list goes through one of two filter functions chosen by isDark. In dark mode at
 * most four chips are drawn, followed by a "+N more" chip, and every chip is selected. Otherwise
 * every filtered parameter is drawn, unselected.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ads.filterDisplayableParams
import app.ads.filterVisibleParams
import app.ads.formatParamValue
import app.drawable.StringResources
import com.norravia.common.data.openapi.parameters.AdParam

@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun AdAdditionalParamsFlow(
    modifier: Modifier = Modifier,
    adParams: List<AdParam?>,
    isDark: Boolean = true,
) {
    val context = LocalContext.current

    // The filter is picked by the isDark flag: filterVisibleParams when it is true,
    // filterDisplayableParams when it is false.
    val filteredParams = if (isDark) {
        adParams.filterNotNull().filterVisibleParams(context)
    } else {
        adParams.filterNotNull().filterDisplayableParams(context)
    }

    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The cap of four applies only in dark mode. For example, seven filtered parameters give
        // four chips plus a trailing chip that reads three more.
        val itemsToShow = if (isDark) {
            filteredParams.take(4)
        } else {
            filteredParams
        }

        // The selected flag mirrors isDark, so in dark mode every chip appears selected, including
        // the summary chip.
        itemsToShow.forEach { param ->
            JobParameterChip(
                text = param.formatParamValue(LocalContext.current, StringResources.label_value_text),
                selected = isDark,
            )
        }

        // This uses the same limit of four as the take above, so the two must change together or
        // parameters get counted twice or skipped.
        if (filteredParams.size > 4 && isDark) {
            val remainingCount = filteredParams.size - 4
            JobParameterChip(
                text = stringResource(StringResources.cp_plus_more_template, remainingCount.toString()),
                selected = isDark,
            )
        }
    }
}
