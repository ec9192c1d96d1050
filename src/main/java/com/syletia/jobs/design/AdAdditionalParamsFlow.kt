package com.syletia.jobs.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ads.AdParamUtils
import resources.StringResources
import com.norravia.common.data.openapi.parameters.AdParam

/**
 * Dark mode shows at most four parameter chips plus a "+N more" chip. Light mode shows every
 * displayable parameter.
 */
@Composable
public fun AdAdditionalParamsFlow(
    modifier: Modifier = Modifier,
    adParams: List<AdParam?>,
    isDark: Boolean = true,
) {
    val context = LocalContext.current

    // Dark and light modes use different filters, so the same list can give different counts.
    val filteredParams = if (isDark) {
        AdParamUtils.filterVisibleParams(adParams, context)
    } else {
        AdParamUtils.filterDisplayableParams(adParams, context)
    }

    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        val itemsToShow = if (isDark) {
            filteredParams.take(4)
        } else {
            filteredParams
        }

        itemsToShow.forEach { param ->
            JobParameterChip(
                text = AdParamUtils.formatParamValue(param, LocalContext.current, StringResources.label_value_text),
                isDark = isDark,
            )
        }

        // For example, seven filtered params in dark mode show four chips and then "+3". Exactly
        // four shows no extra chip.
        if (filteredParams.size > 4 && isDark) {
            val remainingCount = filteredParams.size - 4
            JobParameterChip(
                text = stringResource(StringResources.cp_plus_more_template, remainingCount.toString()),
                isDark = isDark,
            )
        }
    }
}
