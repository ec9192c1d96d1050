/*
 * Draws a single-line, pill-like label with optional leading and trailing content on a themed
 * surface. The caller supplies the background and text colours and an optional border. Inside, a
 * centred row lays out the prefix slot, then the text if it is not blank, then the suffix slot.
 * Two previews render a plain chip and one with a leading dot, limited in width.
 */
package com.norravia.nexus.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.text.NexusText
import kotlin.text.isNotBlank

/**
 * The prefix and suffix default to empty lambdas, so a bare call shows only the text. With the
 * default Clip overflow, text that is too long is cut off at the edge without an ellipsis.
 */
@Composable
public fun NexusChip(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
    textOverflow: TextOverflow = TextOverflow.Clip,
    border: BorderStroke? = null,
    prefix: @Composable () -> Unit = {},
    suffix: @Composable () -> Unit = {},
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = backgroundColor,
        border = border,
    ) {
        // The horizontal padding comes from the theme spacing unit, while the vertical padding is
        // a fixed 7dp. The 8dp gap is placed only between children that actually emit something,
        // so an empty prefix adds no leading gap.
        Row(
            modifier = Modifier.padding(
                horizontal = NexusTheme.units.themeSpacingsUnits.space16.valueType.dp,
                vertical = 7.dp,
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            prefix()
            // The text slot is skipped entirely when there is nothing visible to show
            if (text.isNotBlank()) {
                // The text is measured after the prefix and suffix and gets only the width they
                // leave. With fill = false, short text keeps its natural width instead of
                // stretching. Together with maxLines = 1, this is what lets textOverflow take
                // effect.
                NexusText(
                    modifier = Modifier.weight(1f, fill = false),
                    text = text,
                    textStyle = NexusTheme.typography.paragraphTypography.p3Regular.copy(
                        textAlign = TextAlign.Center
                    ),
                    color = textColor,
                    overflow = textOverflow,
                    maxLines = 1,
                )
            }
            suffix()
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun NexusChipPreview() {
    NexusTheme {
        Box(modifier = Modifier.padding(20.dp)) {
            NexusChip(text = "Default", textColor = NexusTheme.colors.globalColors.backgroundGlobalPrimary, backgroundColor = NexusTheme.colors.globalColors.backgroundBrandPrimary)
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun NexusChipTextPreview() {
    NexusTheme {
        Box(modifier = Modifier.padding(20.dp)) {
            // The 200dp maximum width forces the long label to truncate with an ellipsis after the
            // 24dp prefix.
            NexusChip(
                prefix = {
                    Box(
                        Modifier
                            .size(24.dp)
                            .background(color = Color.Red, shape = CircleShape)
                    )
                },
                text = "with Leading icon",
                textOverflow = TextOverflow.Ellipsis,
                textColor = NexusTheme.colors.globalColors.backgroundGlobalPrimary,
                backgroundColor = NexusTheme.colors.globalColors.backgroundBrandPrimary,
                modifier = Modifier.widthIn(max = 200.dp)
            )
        }
    }
}
