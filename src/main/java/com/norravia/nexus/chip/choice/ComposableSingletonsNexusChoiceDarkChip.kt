/*
 * Holds a fixed preview of NexusChoiceDarkChip. lambda_3 lays out a two-by-two grid covering every
 * combination of selected and enabled, while lambda_1 and lambda_2 are empty composables. The grid
 * takes no parameters and keeps no state. Each chip shows "Label", has a click handler that does
 * nothing, and carries an Error prefix icon and a Close suffix icon. Unlike the light and outline
 * variants, the column draws no background of its own.
 */
package com.norravia.nexus.chip.choice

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
internal object ComposableSingletonsNexusChoiceDarkChip {
    /**
     * An empty composable with no parameters, so invoking it adds nothing to the composition.
     */
    internal val lambda_1: @Composable () -> Unit = {}

    /**
     * Also an empty composable, held as a separate value from lambda_1.
     */
    internal val lambda_2: @Composable () -> Unit = {}

    // One row per selection state, one chip per enabled state in each row
    internal val lambda_3: @Composable () -> Unit =
        @Composable {
            // Stacks the two rows with no modifier, so the grid shows through to whatever
            // background the caller has drawn.
            Column {
                // False comes first, so the unselected row sits on top and the selected row below
                // it.
                listOf(false, true).forEach { isSelected ->
                    Row(
                        horizontalArrangement =
                            Arrangement.spacedBy(
                                16.dp,
                                Alignment.CenterHorizontally,
                            ),
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.padding(NexusTheme.units.themeSpacingsUnits.space16.valueType.dp),
                    ) {
                        // True comes first, so each row shows the enabled chip before the disabled
                        // one. Both icons get the same enabled flag as their chip, so their state
                        // matches it. The gap between chips is a literal 16.dp, while the row
                        // padding comes from the theme's space16 token.
                        listOf(true, false).forEach { enabled ->
                            NexusChoiceDarkChip(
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
