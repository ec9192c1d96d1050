/*
 * Holds one composable lambda that lays out the chip icon in both enabled states: a padded row
 * holds two columns, and each column stacks the warning icon above the close icon. Every icon in a
 * column gets the same flag, so the enabled and disabled renderings sit side by side.
 */
package com.norravia.nexus.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.navigation.Close
import com.norravia.nexus.icons.nexusicons.StatusAndFeedback
import com.norravia.nexus.icons.nexusicons.statusandfeedback.Warning

object ComposableSingletonsNexusChipIconKt {

    internal val lambda_1: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        ) {
            // The list order sets the column order: the enabled (true) column is placed left of
            // the disabled (false) one, 8 dp apart and centred horizontally.
            val states = listOf(true, false)
            states.forEach { active ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                ) {
                    // Warning first, then close, so each column pairs the same two icons and only
                    // the enabled flag differs across columns.
                    NexusChipIcon(
                        image = NexusIcons.StatusAndFeedback.Warning,
                        enabled = active,
                    )
                    NexusChipIcon(
                        image = NexusIcons.Navigation.Close,
                        enabled = active,
                    )
                }
            }
        }
    }
}
