/*
 * Draws a popover by handing its state, parameters and both content slots to NexusTooltipBox,
 * adding a rounded shape from the theme's medium border radius and, by default, the theme's brand
 * tooltip background color. The caller owns the state, usually from rememberNexusPopoverState.
 */
package com.norravia.nexus.popover

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.tooltip.NexusTooltipBox
import com.norravia.nexus.tooltip.NexusTooltipParameters
import com.norravia.nexus.tooltip.NexusTooltipState
import com.norravia.nexus.tooltip.buildNexusTooltipParameters

/**
 * Starts with the popover hidden, since rememberNexusPopoverState defaults isVisible to false.
 */
@Composable
private fun NexusPopoverPreview() {
    NexusTheme {
        NexusPopover(
            popoverState = rememberNexusPopoverState(),
            popoverContent = { Text(text = "popoverContent", modifier = Modifier.padding(4.dp)) },
            content = { Button(onClick = { }) { Text(text = "Button") } }
        )
    }
}

@Composable
fun NexusPopover(
    modifier: Modifier = Modifier,
    popoverState: NexusTooltipState,
    parameters: NexusTooltipParameters = buildNexusTooltipParameters(),
    color: Color = NexusTheme.colors.miscColors.backgroundBrandToolTip,
    popoverContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {

    // The theme's radius number is converted with .dp, so it is read as density-independent
    // pixels.
    val popoverShape = RoundedCornerShape(NexusTheme.units.borderRadiusesUnits.radiusMedium.valueType.dp)

    // The popover state is passed on as the tooltip state.
    NexusTooltipBox(
        modifier = modifier,
        parameters = parameters,
        color = color,
        shape = popoverShape,
        tooltipState = popoverState,
        tooltipContent = popoverContent,
        content = { content() }
    )
}
