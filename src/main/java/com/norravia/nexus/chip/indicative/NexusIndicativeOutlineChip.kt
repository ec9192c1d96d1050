/*
 * Renders a non-interactive outlined chip whose colours come from IndicativeOutlineChipColors and
 * are animated before being passed to NexusChip. The colour object is always queried with pressed
 * and focused set to false, so only enabled changes the colours. animateColorAsState smooths each
 * of those changes before NexusChip draws the chip.
 */
package com.norravia.nexus.chip.indicative

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravia.nexus.chip.NexusChip
import com.norravia.nexus.chip.indicative.color.IndicativeOutlineChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

@Composable
fun NexusIndicativeOutlineChip(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textOverflow: TextOverflow = TextOverflow.Ellipsis,
    prefix: @Composable () -> Unit = {},
    suffix: @Composable () -> Unit = {},
) {
    // Each animated value moves toward a new target whenever enabled flips. For example, disabling
    // the chip changes the background target from backgroundGlobalPrimary to
    // backgroundBrandDisabled, and the drawn colour fades between the two.
    val backgroundColor by animateColorAsState(
        IndicativeOutlineChipColors.backgroundColor(
            pressed = false,
            enabled = enabled,
            focused = false
        ),
        label = ""
    )
    val textColor by animateColorAsState(
        IndicativeOutlineChipColors.textColor(
            pressed = false,
            enabled = enabled,
            focused = false
        ),
        label = ""
    )
    val borderColor by animateColorAsState(
        IndicativeOutlineChipColors.borderColor(
            pressed = false,
            enabled = enabled,
            focused = false
        ),
        label = ""
    )
    // When disabled, the border is removed entirely even though borderColor is still resolved and
    // animated above. The 1 dp stroke is drawn only while the chip is enabled.
    NexusChip(
        text = text,
        backgroundColor = backgroundColor,
        textColor = textColor,
        modifier = modifier,
        textOverflow = textOverflow,
        border = if (enabled) BorderStroke(1.dp, borderColor) else null,
        prefix = prefix,
        suffix = suffix
    )
}

/**
 * Shows the default enabled state inside NexusTheme, which supplies the tokens the colour objects
 * read.
 */
@Preview(showBackground = true)
@Composable
private fun NexusIndicativeOutlineChipPreview() {
    NexusTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            NexusIndicativeOutlineChip(text = "Indicative Outline Chip")
        }
    }
}
