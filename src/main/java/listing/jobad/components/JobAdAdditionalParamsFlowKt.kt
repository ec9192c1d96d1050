/*
 * Renders a job ad's visible parameters as wrapping chips, capped at a maximum count, plus one
 * chip saying how many were left out. Parameters are first filtered using the current context.
 * Each shown parameter is formatted with a label-value string resource, and the overflow chip
 * fills a plus-more template. The file-level opt-in covers the experimental flow layout.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
package listing.jobad.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ads.filterVisibleParams
import app.ads.formatParamValue
import app.drawable.StringResources
import com.norravia.common.data.openapi.parameters.AdParam

@Composable
fun JobAdAdditionalParamsFlow(
    adParams: List<AdParam>,
    maxVisible: Int = 4,
    textAlign: TextAlign = TextAlign.Center
) {
    val context = LocalContext.current
    // Filtering happens before the cap, so maxVisible counts only parameters that pass the
    // visibility filter.
    val rawParams = adParams.filterVisibleParams(context)

    FlowRow(
        modifier = Modifier.padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // A maxVisible of zero shows no parameter chips, and the overflow chip then counts all of
        // them; take throws for a negative value.
        rawParams.take(maxVisible).forEach { adParam ->
            val paramText = adParam.formatParamValue(LocalContext.current, StringResources.label_value_text)
            JobAdParameterChip(
                text = paramText,
                textAlign = textAlign,
            )
        }

        if (rawParams.size > maxVisible) {
            // With 6 visible parameters and maxVisible 4, four chips appear and the extra chip
            // shows 2; with 4 or fewer no extra chip is shown.
            val additionalCount = rawParams.size - maxVisible
            val additionalText = stringResource(
                StringResources.cp_plus_more_template,
                additionalCount.toString()
            )

            // The overflow chip uses the chip's default alignment rather than the textAlign passed
            // in.
            JobAdParameterChip(
                text = additionalText
            )
        }
    }
}
