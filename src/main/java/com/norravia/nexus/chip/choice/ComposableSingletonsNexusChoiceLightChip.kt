/*
 * Holds a fixed preview of NexusChoiceLightChip. lambda_3 renders a two-by-two grid of chips, one
 * for each combination of selected and enabled, on the theme's secondary global background.
 * lambda_1 and lambda_2 are empty composables. Every chip shares the same text, a click handler
 * that does nothing, and Error and Close icons as prefix and suffix. The chip spacing and the row
 * padding both read the theme's space16 token, so changing that token moves both together.
 */
package com.norravia.nexus.chip.choice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.nexus.chip.NexusChipIcon
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.navigation.Close
import com.norravia.nexus.icons.nexusicons.StatusAndFeedback
import com.norravia.nexus.icons.nexusicons.statusandfeedback.Error

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsNexusChoiceLightChip {
    /**
     * An empty composable with no parameters, so invoking it emits no UI.
     */
    internal val lambda_1: @Composable () -> Unit = {}

    /**
     * Also an empty composable, held as a separate value from lambda_1.
     */
    internal val lambda_2: @Composable () -> Unit = {}

    // One row per selection state, one chip per enabled state in each row
    internal val lambda_3: @Composable () -> Unit =
        @Composable {
            // The background sits on the outer column, so it fills the area behind both rows,
            // including their padding. This gives the light chips a contrasting surface to be
            // viewed against.
            Column(modifier = Modifier.background(NexusTheme.colors.globalColors.backgroundGlobalSecondary)) {
                // False comes first, so the unselected row is rendered above the selected one.
                listOf(false, true).forEach { isSelected ->
                    Row(
                        horizontalArrangement =
                            Arrangement.spacedBy(
                                NexusTheme.units.themeSpacingsUnits.space16.valueType.dp,
                                Alignment.CenterHorizontally,
                            ),
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.padding(NexusTheme.units.themeSpacingsUnits.space16.valueType.dp),
                    ) {
                        // True comes first, so the enabled chip comes before the disabled chip in
                        // each row. Each icon receives the chip's own enabled value, which keeps
                        // the icon and chip in the same visual state.
                        listOf(true, false).forEach { enabled ->
                            NexusChoiceLightChip(
                                text = "Label",
                                selected = isSelected,
                                onClick = {},
                                enabled = enabled,
                                prefix = {
                                    NexusChipIcon(
                                        image = NexusIcons.StatusAndFeedback.Error,
                                        enabled = enabled,
                                    )
                                },
                                suffix = {
                                    NexusChipIcon(
                                        image = NexusIcons.Navigation.Close,
                                        enabled = enabled,
                                    )
                                },
                            )
                        }
                    }
                }
            }
        }
}
