/*
 * Draws the brand-coloured NexusTooltipArrow for each NexusTooltipPlacement in a scrollable
 * column. The first pass uses LayoutDirection.Ltr and the second LayoutDirection.Rtl, each under
 * its own heading. Every row pairs the placement's name with its arrow. The two loops differ only
 * in the direction they pass, so mirrored arrows can be compared on one screen.
 */
package com.norravia.nexus.tooltip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.text.NexusText

object `ComposableSingletons$NexusTooltipTriangleKt` {
    /**
     * Padding comes before verticalScroll here, so the inset stays fixed around the viewport while
     * the rows scroll inside it.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .padding(all = Dp(NexusTheme.units.themeSpacingsUnits.space24.valueType))
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(
                space = Dp(NexusTheme.units.themeSpacingsUnits.space16.valueType),
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            NexusText(
                text = "LAYOUT DIRECTION: LTR",
                textStyle = NexusTheme.typography.headlineTypography.h3Bold,
            )
            // values() iterates in declaration order and gives one row per placement.
            NexusTooltipPlacement.values().forEach { placement ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        space = Dp(NexusTheme.units.themeSpacingsUnits.space16.valueType),
                    ),
                ) {
                    // The label is the enum's string form followed by a colon.
                    NexusText(
                        text = "$placement:",
                        textStyle = NexusTheme.typography.headlineTypography.h4Bold,
                    )
                    // Ltr is passed explicitly as an argument rather than being set for the whole
                    // screen.
                    NexusTooltipArrow(
                        color = NexusTheme.colors.globalColors.backgroundBrandPrimary,
                        layoutDirection = LayoutDirection.Ltr,
                        placement = placement,
                    )
                }
            }

            // Starts the second section, which matches the first except for the direction passed
            // to each arrow.
            NexusText(
                text = "LAYOUT DIRECTION: RTL",
                textStyle = NexusTheme.typography.headlineTypography.h3Bold,
            )
            NexusTooltipPlacement.values().forEach { placement ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        space = Dp(NexusTheme.units.themeSpacingsUnits.space16.valueType),
                    ),
                ) {
                    NexusText(
                        text = "$placement:",
                        textStyle = NexusTheme.typography.headlineTypography.h4Bold,
                    )
                    // With Rtl, the START and END rows are the ones to set against their LTR
                    // counterparts above.
                    NexusTooltipArrow(
                        color = NexusTheme.colors.globalColors.backgroundBrandPrimary,
                        layoutDirection = LayoutDirection.Rtl,
                        placement = placement,
                    )
                }
            }
        }
    }
}
