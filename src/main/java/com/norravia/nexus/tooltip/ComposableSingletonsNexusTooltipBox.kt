/*
 * Shows one NexusTooltipBox in a scrollable column for each pairing of NexusTooltipAlignment and
 * NexusTooltipPlacement, then hosts that column on a Surface. The anchor button is passed as
 * content and the bubble as tooltipContent. All boxes share one tooltip body, lambda_1. Each pair
 * has its own remembered NexusTooltipState, which starts hidden. The box reads that state, and the
 * button's click makes it visible by launching show() from the column's coroutine scope.
 */
package com.norravia.nexus.tooltip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.norravia.nexus.button.NexusButton
import com.norravia.nexus.button.NexusButtonType
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.text.NexusText
import kotlinx.coroutines.launch

object `ComposableSingletons$NexusTooltipBoxKt` {
    /**
     * One padded, inverse-coloured text block is reused as tooltipContent by every box below, so
     * editing it changes all of them.
     */
    internal val lambda_1: @Composable () -> Unit = {
        NexusText(
            modifier = Modifier.padding(all = Dp(NexusTheme.units.themeSpacingsUnits.space24.valueType)),
            text = "Tooltip here",
            textStyle = NexusTheme.typography.paragraphTypography.p4Regular,
            color = NexusTheme.colors.textColors.textGlobalInverse,
        )
    }
    internal val lambda_2: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(all = Dp(NexusTheme.units.themeSpacingsUnits.space24.valueType))
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(
                space = Dp(NexusTheme.units.themeSpacingsUnits.space24.valueType),
            ),
        ) {
            // Click handlers launch show() in this scope. Its coroutines end when the column
            // leaves the composition.
            val scope = rememberCoroutineScope()
            val tooltipStates: Map<Pair<NexusTooltipAlignment, NexusTooltipPlacement>,
                NexusTooltipState> = cartesianProduct(
                each1 = NexusTooltipAlignment.values(),
                each2 = NexusTooltipPlacement.values(),
            ).associateWith {
                // isVisible = false keeps every bubble closed until its button is pressed. The
                // fixed enum arrays keep each remember call in the same slot across
                // recompositions.
                remember { NexusTooltipState(isVisible = false) }
            }
            tooltipStates.forEach { (params, tooltipState) ->
                // Anchors with a start/end tooltip sit against the opposite edge.
                val alignment = when (params.second) {
                    NexusTooltipPlacement.BOTTOM, NexusTooltipPlacement.TOP -> Alignment.CenterHorizontally
                    NexusTooltipPlacement.END -> Alignment.Start
                    NexusTooltipPlacement.START -> Alignment.End
                }
                // The align modifier goes on the box itself, so the whole anchor-and-tooltip unit
                // is placed as one child of the column.
                NexusTooltipBox(
                    modifier = Modifier.align(alignment),
                    parameters = buildNexusTooltipParameters(
                        placement = params.second,
                        alignment = params.first,
                    ),
                    content = {
                        NexusButton(
                            buttonType = NexusButtonType.SecondaryLarge(
                                text = "${params.second.name} ${params.first.name}!",
                            ),
                            onClick = {
                                scope.launch {
                                    // Only this pair's state changes. The other boxes keep their
                                    // own visibility.
                                    tooltipState.show()
                                }
                            },
                        )
                    },
                    tooltipState = tooltipState,
                    tooltipContent = lambda_1,
                )
            }
        }
    }
    /**
     * Hosts the column on a Material3 Surface, which supplies the default background and content
     * colour.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Surface(
            content = lambda_2,
        )
    }
}
