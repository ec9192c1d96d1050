/*
 * Builds a scrollable, centred column that renders ArrowsAroundTooltipContent once for each
 * pairing of a NexusTooltipAlignment with a NexusTooltipPlacement. The pairs come from
 * cartesianProduct over the two enum arrays. Each pair feeds both buildNexusTooltipParameters and
 * the label text, so every brand-coloured bubble names the pair it was built from.
 */
package com.norravia.nexus.tooltip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.text.NexusText

object `ComposableSingletons$ArrowsAroundTooltipContentKt` {
    /**
     * Spacing and corner radius come from NexusTheme unit tokens wrapped in Dp, so a theme change
     * resizes this layout without touching the code.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(all = Dp(NexusTheme.units.themeSpacingsUnits.space24.valueType)),
            verticalArrangement = Arrangement.spacedBy(
                space = Dp(NexusTheme.units.themeSpacingsUnits.space16.valueType),
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Keys are Pair(alignment, placement), so first is the alignment and second the
            // placement. associateWith returns an insertion-ordered map, so the product's order is
            // the order of the rows drawn below.
            val tooltipStates: Map<Pair<NexusTooltipAlignment, NexusTooltipPlacement>,
                NexusTooltipState> = cartesianProduct(
                each1 = NexusTooltipAlignment.values(),
                each2 = NexusTooltipPlacement.values(),
            ).associateWith {
                // remember is positional, so each call keeps its slot across recompositions only
                // because the enum arrays have a fixed size and order.
                remember { NexusTooltipState(isVisible = true) }
            }
            // Only the keys are read here, and each pair yields one ArrowsAroundTooltipContent.
            tooltipStates.forEach { (params, _) ->
                ArrowsAroundTooltipContent(
                    parameters = buildNexusTooltipParameters(
                        placement = params.second,
                        alignment = params.first,
                    ),
                    color = NexusTheme.colors.globalColors.backgroundBrandPrimary,
                    tooltipShape = RoundedCornerShape(
                        Dp(NexusTheme.units.borderRadiusesUnits.radiusSmall.valueType),
                    ),
                ) {
                    NexusText(
                        modifier = Modifier.padding(all = Dp(NexusTheme.units.themeSpacingsUnits.space24.valueType)),
                        text = "Placement: ${params.second.name} | Alignment: ${params.first.name}",
                        textStyle = NexusTheme.typography.paragraphTypography.p3Regular,
                        color = NexusTheme.colors.textColors.textGlobalInverse,
                    )
                }
            }
        }
    }
}
