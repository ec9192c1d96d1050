/*
 * Holds three composable lambdas as fixed values in one object. Two of them emit nothing when
 * invoked. The third lays out NexusActionDarkChip in every combination of selected and enabled
 * state, so all four variants appear side by side. Each chip has the same "Label" text, a warning
 * icon before it and a close icon after it, and both icons take the chip's own enabled flag so
 * they dim along with it.
 */
package com.norravia.nexus.chip.action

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
import com.norravia.nexus.icons.nexusicons.StatusAndFeedback
import com.norravia.nexus.icons.nexusicons.navigation.Close
import com.norravia.nexus.icons.nexusicons.statusandfeedback.Warning

/**
 * The object keeps no mutable state. Each lambda reads its spacing from NexusTheme when it is
 * composed, so the layout follows whichever theme is current at that moment.
 */
internal object `ComposableSingletons$NexusActionDarkChipKt` {

    /**
     * Empty body, so composing it produces no UI.
     */
    internal val lambda_1: @Composable () -> Unit = {
    }

    /**
     * Also empty, so it composes nothing, like lambda_1.
     */
    internal val lambda_2: @Composable () -> Unit = {
    }

    /**
     * The outer loop makes one Row per selected value, false first. The inner loop fills each row
     * with an enabled chip, then a disabled one, giving a 2 by 2 grid of four chips. space16's
     * valueType becomes dp, so a value n gives n.dp, used both as each row's padding and as the
     * gap between its chips. The Column sets no background, unlike the light and outline variants,
     * so the chips sit on the enclosing surface. onClick does nothing.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                listOf(false, true).forEach { selected ->
                    Row(
                        modifier = Modifier.padding(NexusTheme.units.themeSpacingsUnits.space16.valueType.dp),
                        horizontalArrangement = Arrangement.spacedBy(
                            NexusTheme.units.themeSpacingsUnits.space16.valueType.dp,
                            Alignment.CenterHorizontally,
                        ),
                        verticalAlignment = Alignment.Top,
                        content = {
                            listOf(true, false).forEach { enabled ->
                                NexusActionDarkChip(
                                    selected = selected,
                                    text = "Label",
                                    onClick = {},
                                    enabled = enabled,
                                    prefix = {
                                        NexusChipIcon(
                                            image = NexusIcons.StatusAndFeedback.Warning,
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
                        },
                    )
                }
            },
        )
    }
}
