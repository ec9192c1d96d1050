/*
 * Keeps composable lambdas as fields of a singleton object, so each lambda is built once and every
 * read returns the same instance. Of the three fields, only lambda_3 draws anything. It places
 * NexusIndicativeLightChip twice, first enabled and then disabled, on the theme's secondary global
 * background. Each chip has an error icon before the label and a close icon after it.
 */
package com.norravia.nexus.chip.indicative

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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

/**
 * Backing field for composable lambdas extracted from [NexusIndicativeLightChip] to maintain
 * stable lambda references and prevent unwanted recompositions.
 *
 * Not meant to be called or used directly.
 */
object ComposableSingletonsNexusIndicativeLightChipKt {
    @JvmField
    val lambda_1: @Composable () -> Unit = @Composable { }

    @JvmField
    val lambda_2: @Composable () -> Unit = @Composable { }

    @JvmField
    val lambda_3: @Composable () -> Unit = @Composable {
        // The background comes before the padding, so the secondary colour also fills the 16.dp
        // padding band. Reversing the two calls would colour only the inner area and leave the
        // margin showing the parent. Chips are then spaced 16.dp apart and centered.
        Row(
            modifier = Modifier
                .background(NexusTheme.colors.globalColors.backgroundGlobalSecondary)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(
                16.dp,
                Alignment.CenterHorizontally
            )
        ) {
            // The loop runs true and then false, so the enabled chip is placed first. The one
            // enabled value drives the chip and both icons together.
            listOf(true, false).forEach { enabled ->
                NexusIndicativeLightChip("Label",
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
