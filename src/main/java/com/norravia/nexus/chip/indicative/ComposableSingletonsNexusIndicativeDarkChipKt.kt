/*
 * Keeps composable lambdas as fields of a singleton object, so each lambda is built once and every
 * read returns the same instance. Of the three fields, only lambda_3 draws anything. It lays out a
 * padded row that shows NexusIndicativeDarkChip twice, first enabled and then disabled, each with
 * an error icon before the label and a close icon after it.
 */
package com.norravia.nexus.chip.indicative

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.nexus.chip.NexusChipIcon
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.navigation.Close
import com.norravia.nexus.icons.nexusicons.StatusAndFeedback
import com.norravia.nexus.icons.nexusicons.statusandfeedback.Error

/**
 * Backing field for composable lambdas extracted from [NexusIndicativeDarkChip] to maintain
 * stable lambda references and prevent unwanted recompositions.
 *
 * Not meant to be called or used directly.
 */
object ComposableSingletonsNexusIndicativeDarkChipKt {
    @JvmField
    val lambda_1: @Composable () -> Unit = @Composable { }

    @JvmField
    val lambda_2: @Composable () -> Unit = @Composable { }

    @JvmField
    val lambda_3: @Composable () -> Unit = @Composable {
        // The children are spaced 16.dp apart, and the group is centered when the row is wider
        // than its content. The row itself has no background, so the chips are drawn over whatever
        // the parent shows.
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(
                16.dp,
                Alignment.CenterHorizontally
            )
        ) {
            // The loop runs true and then false, so the enabled chip sits to the left of the
            // disabled one. The same flag goes to the chip and to both NexusChipIcon calls, which
            // keeps the icons in step with the chip's state.
            listOf(true, false).forEach { enabled ->
                NexusIndicativeDarkChip("Label",
                    enabled = enabled,
                    prefix = {
                        NexusChipIcon(
                            NexusIcons.StatusAndFeedback.Error,
                            enabled = enabled
                        )
                    },
                    suffix = {
                        NexusChipIcon(
                            NexusIcons.Navigation.Close,
                            enabled = enabled
                        )
                    })
            }
        }
    }
}
