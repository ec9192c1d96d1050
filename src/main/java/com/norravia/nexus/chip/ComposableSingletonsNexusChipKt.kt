/*
 * Defines composable lambdas for chip samples. Small lambdas each draw one error or close icon
 * through NexusChipIcon. Two larger lambdas lay out NexusChip instances in a themed column and
 * pass those icon lambdas into the prefix and suffix slots. lambda_9 shows the label, prefix,
 * suffix and empty-label combinations. lambda_16 shows how width limits interact with ellipsis
 * overflow.
 */
package com.norravia.nexus.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.nexus.chip.indicative.color.IndicativeLightChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.navigation.Close
import com.norravia.nexus.icons.nexusicons.StatusAndFeedback
import com.norravia.nexus.icons.nexusicons.statusandfeedback.Error

object ComposableSingletonsNexusChipKt {

    /**
     * Empty body, like lambda_2: invoking either one composes no nodes.
     */
    internal val lambda_1: @Composable () -> Unit = { }

    internal val lambda_2: @Composable () -> Unit = { }

    /**
     * Lambdas 3 to 8 alternate icons. Odd numbers draw the error icon and are passed as prefixes,
     * and even numbers draw the close icon and are passed as suffixes, each to one chip in
     * lambda_9.
     */
    internal val lambda_3: @Composable () -> Unit = {
        NexusChipIcon(
            image = NexusIcons.StatusAndFeedback.Error,
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        NexusChipIcon(
            image = NexusIcons.Navigation.Close,
        )
    }

    internal val lambda_5: @Composable () -> Unit = {
        NexusChipIcon(
            image = NexusIcons.StatusAndFeedback.Error,
        )
    }

    internal val lambda_6: @Composable () -> Unit = {
        NexusChipIcon(
            image = NexusIcons.Navigation.Close,
        )
    }

    internal val lambda_7: @Composable () -> Unit = {
        NexusChipIcon(
            image = NexusIcons.StatusAndFeedback.Error,
        )
    }

    internal val lambda_8: @Composable () -> Unit = {
        NexusChipIcon(
            image = NexusIcons.Navigation.Close,
        )
    }

    /**
     * A centred column of six chips sharing one background and text colour. Both the gap between
     * chips and the outer padding come from the theme's space16 value converted to dp, so changing
     * that token moves every chip.
     */
    internal val lambda_9: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(
                NexusTheme.units.themeSpacingsUnits.space16.valueType.dp,
                Alignment.CenterVertically,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(NexusTheme.units.themeSpacingsUnits.space16.valueType.dp),
        ) {
            // Computed once before the chips, so all of them draw with the same colour that
            // IndicativeLightChipColors returns for the argument triple (false, true, false).
            val textColor = IndicativeLightChipColors.textColor(false, true, false)
            // Baseline chip: label only, with neither prefix nor suffix, for comparison with the
            // slotted variants below.
            NexusChip(
                text = "Label",
                backgroundColor = NexusTheme.colors.globalColors.backgroundBrandSecondary,
                textColor = textColor,
            )
            // Prefix only, with the error icon leading the label.
            NexusChip(
                text = "Label",
                backgroundColor = NexusTheme.colors.globalColors.backgroundBrandSecondary,
                textColor = textColor,
                prefix = ComposableSingletonsNexusChipKt.lambda_3,
            )
            // Suffix only, with the close icon trailing the label.
            NexusChip(
                text = "Label",
                backgroundColor = NexusTheme.colors.globalColors.backgroundBrandSecondary,
                textColor = textColor,
                suffix = ComposableSingletonsNexusChipKt.lambda_4,
            )
            // Both slots filled: error icon before the label and close icon after it.
            NexusChip(
                text = "Label",
                backgroundColor = NexusTheme.colors.globalColors.backgroundBrandSecondary,
                textColor = textColor,
                prefix = ComposableSingletonsNexusChipKt.lambda_5,
                suffix = ComposableSingletonsNexusChipKt.lambda_6,
            )
            // Empty Label
            NexusChip(
                text = "",
                backgroundColor = NexusTheme.colors.globalColors.backgroundBrandSecondary,
                textColor = textColor,
                prefix = ComposableSingletonsNexusChipKt.lambda_7,
            )
            // Together with the empty-label chip above, this shows an icon-only chip, first with
            // the icon in the prefix slot and then in the suffix slot.
            NexusChip(
                text = "",
                backgroundColor = NexusTheme.colors.globalColors.backgroundBrandSecondary,
                textColor = textColor,
                suffix = ComposableSingletonsNexusChipKt.lambda_8,
            )
        }
    }

    /**
     * Lambdas 10 to 15 supply the slots for the three chips in lambda_16. Even numbers draw the
     * error icon as prefix, and odd numbers draw the close icon as suffix.
     */
    internal val lambda_10: @Composable () -> Unit = {
        NexusChipIcon(
            image = NexusIcons.StatusAndFeedback.Error,
        )
    }

    internal val lambda_11: @Composable () -> Unit = {
        NexusChipIcon(
            image = NexusIcons.Navigation.Close,
        )
    }

    internal val lambda_12: @Composable () -> Unit = {
        NexusChipIcon(
            image = NexusIcons.StatusAndFeedback.Error,
        )
    }

    internal val lambda_13: @Composable () -> Unit = {
        NexusChipIcon(
            image = NexusIcons.Navigation.Close,
        )
    }

    internal val lambda_14: @Composable () -> Unit = {
        NexusChipIcon(
            image = NexusIcons.StatusAndFeedback.Error,
        )
    }

    internal val lambda_15: @Composable () -> Unit = {
        NexusChipIcon(
            image = NexusIcons.Navigation.Close,
        )
    }

    /**
     * Uses the same themed column as lambda_9. All three chips use TextOverflow.Ellipsis and carry
     * both icons, so only the width constraint changes from one chip to the next.
     */
    internal val lambda_16: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(
                NexusTheme.units.themeSpacingsUnits.space16.valueType.dp,
                Alignment.CenterVertically,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(NexusTheme.units.themeSpacingsUnits.space16.valueType.dp),
        ) {
            val textColor = IndicativeLightChipColors.textColor(false, true, false)
            // widthIn caps the chip at 180 dp, so a label longer than the room left beside the two
            // icons is cut with an ellipsis. The 0 dp minimum lets the chip shrink to its content.
            NexusChip(
                text = "Ellipsized text that is too long",
                backgroundColor = NexusTheme.colors.globalColors.backgroundBrandSecondary,
                textColor = textColor,
                modifier = Modifier.widthIn(min = 0.dp, max = 180.dp),
                textOverflow = TextOverflow.Ellipsis,
                prefix = ComposableSingletonsNexusChipKt.lambda_10,
                suffix = ComposableSingletonsNexusChipKt.lambda_11,
            )
            // With no width modifier, the chip is bounded only by the column's constraints, so the
            // ellipsis appears only if the text exceeds the available width.
            NexusChip(
                text = "Unconstrained text that is too long",
                backgroundColor = NexusTheme.colors.globalColors.backgroundBrandSecondary,
                textColor = textColor,
                textOverflow = TextOverflow.Ellipsis,
                prefix = ComposableSingletonsNexusChipKt.lambda_12,
                suffix = ComposableSingletonsNexusChipKt.lambda_13,
            )
            // width(300.dp) forces a 300 dp chip even though the label is short. How the spare
            // space is spread out is decided inside NexusChip.
            NexusChip(
                text = "Fixed width",
                backgroundColor = NexusTheme.colors.globalColors.backgroundBrandSecondary,
                textColor = textColor,
                modifier = Modifier.width(300.dp),
                textOverflow = TextOverflow.Ellipsis,
                prefix = ComposableSingletonsNexusChipKt.lambda_14,
                suffix = ComposableSingletonsNexusChipKt.lambda_15,
            )
        }
    }
}
