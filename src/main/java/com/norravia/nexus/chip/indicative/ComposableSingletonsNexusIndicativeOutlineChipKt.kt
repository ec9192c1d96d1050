/*
 * Keeps composable lambdas as fields of a singleton object, so each lambda is built once and every
 * read returns the same instance. Of the three fields, only lambda_3 draws anything. It shows
 * NexusIndicativeOutlineChip enabled and then disabled, each with an error icon prefix and a close
 * icon suffix. The chips sit on the theme's secondary global background.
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
 * Backing field for composable lambdas extracted from [NexusIndicativeOutlineChip] to
 * maintain stable lambda references and prevent unwanted recompositions.
 *
 * Not meant to be called or used directly.
 */
object ComposableSingletonsNexusIndicativeOutlineChipKt {
    @JvmField
    val lambda_1: @Composable () -> Unit = @Composable { }

    @JvmField
    val lambda_2: @Composable () -> Unit = @Composable { }

    @JvmField
    val lambda_3: @Composable () -> Unit = @Composable {
        // The background is set before the padding, so the colour reaches the row's outer edge,
        // including the 16.dp padding. The gap between the chips is not a literal here. It is read
        // from NexusTheme.units, where themeSpacingsUnits.space16.valueType is turned into dp, so
        // a theme change alters the spacing.
        Row(
            modifier = Modifier
                .background(NexusTheme.colors.globalColors.backgroundGlobalSecondary)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(
                NexusTheme.units.themeSpacingsUnits.space16.valueType.dp,
                Alignment.CenterHorizontally
            )
        ) {
            // The loop runs true and then false, so the enabled chip comes first. The same flag
            // passes to the chip and to both NexusChipIcon calls, which keeps the icons in step
            // with the chip's state.
            listOf(true, false).forEach { enabled ->
                NexusIndicativeOutlineChip("Label",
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
