/*
 * Lays out job ad parameter texts as wrapping chips spaced 6dp apart in both directions. When
 * collapsed, it shows at most maxItems texts and then a chip counting the hidden ones. When
 * expanded, it shows every text and no count chip.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
package com.syletia.jobs.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources

@Composable
internal fun JobAdAdditionalParamsFlow(
    modifier: Modifier = Modifier,
    adParamsTexts: List<String>,
    isCollapsed: Boolean = true,
    maxItems: Int = 4
) {
    FlowRow(
        modifier = modifier.padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        (if (isCollapsed) adParamsTexts.take(maxItems) else adParamsTexts).forEach { parameter ->
            JobParameterChip(parameter, selected = isCollapsed)
        }
        // Summary chip with the number of hidden parameters
        if (adParamsTexts.size > maxItems && isCollapsed) {
            // With 7 texts, maxItems 4 and collapsed, four chips appear, then this chip with "3"
            // filled into the template. The selected flag mirrors isCollapsed, so chips are
            // selected only while collapsed.
            JobParameterChip(
                text = stringResource(
                    id = StringResources.cp_plus_more_template,
                    (adParamsTexts.size - maxItems).toString()
                ),
                selected = isCollapsed
            )
        }
    }
}
