/*
 * Shows one NexusTooltip in a scrollable column for each pairing of a NexusTooltipAlignment with a
 * NexusTooltipPlacement, and wraps that column in a Surface. It also shows the bare
 * NexusTooltipContent inside a brand-coloured Surface. Each pair has its own remembered
 * NexusTooltipState, which starts visible. That state is handed both to NexusTooltip and to the
 * click handler of the anchor button. The handler calls show() in a coroutine launched from a
 * scope remembered by the column.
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
import kotlinx.coroutines.launch

object `ComposableSingletons$NexusTooltipKt` {
    internal val lambda_1: @Composable () -> Unit = {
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
            // Coroutines started from this scope are cancelled when the column leaves the
            // composition, and that includes any show() still running from a click.
            val scope = rememberCoroutineScope()
            val tooltipStates: Map<Pair<NexusTooltipAlignment, NexusTooltipPlacement>,
                NexusTooltipState> = cartesianProduct(
                each1 = NexusTooltipAlignment.values(),
                each2 = NexusTooltipPlacement.values(),
            ).associateWith {
                // isVisible = true opens every tooltip on first display. remember is positional,
                // so the fixed enum arrays keep each state in the same slot across recompositions.
                remember { NexusTooltipState(isVisible = true) }
            }
            tooltipStates.forEach { (params, tooltipState) ->
                // Anchors with a start/end tooltip sit against the opposite edge.
                val alignment = when (params.second) {
                    // Top and bottom tooltips extend vertically, so their anchors stay centred in
                    // the column.
                    NexusTooltipPlacement.BOTTOM, NexusTooltipPlacement.TOP -> Alignment.CenterHorizontally
                    NexusTooltipPlacement.END -> Alignment.Start
                    NexusTooltipPlacement.START -> Alignment.End
                }
                NexusTooltip(
                    modifier = Modifier.align(alignment),
                    text = "Tooltip here",
                    parameters = buildNexusTooltipParameters(
                        placement = params.second,
                        alignment = params.first,
                    ),
                    state = tooltipState,
                ) {
                    // Each onClick captures its own tooltipState. Pressing the button for BOTTOM
                    // with a given alignment therefore calls show() on that pair's state only.
                    NexusButton(
                        modifier = Modifier.tooltipAnchor(),
                        buttonType = NexusButtonType.SecondaryLarge(
                            text = "${params.second.name} ${params.first.name}!",
                        ),
                        onClick = {
                            scope.launch {
                                tooltipState.show()
                            }
                        },
                    )
                }
            }
        }
    }
    /**
     * The Material3 Surface gives the column its default surface colour and the matching content
     * colour.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Surface(
            content = lambda_1,
        )
    }
    /**
     * Renders the tooltip body on its own, with no anchor or state.
     */
    internal val lambda_3: @Composable () -> Unit = {
        NexusTooltipContent(
            text = "This is the tooltip text",
        )
    }
    /**
     * The padding sits in the modifier ahead of Surface's own background, so it lies outside the
     * brand-coloured area and insets it by the space24 token.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.padding(all = Dp(NexusTheme.units.themeSpacingsUnits.space24.valueType)),
            color = NexusTheme.colors.globalColors.backgroundBrandPrimary,
            content = lambda_3,
        )
    }
}
