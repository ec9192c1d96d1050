/*
 * Draws a rounded chip: a Surface filled with the caller's color and optional border, holding a
 * centered row of leading slot, label and trailing slot. OlxChipText wraps a plain String in an
 * AnnotatedString and forwards every other argument unchanged to OlxChip, so both share one
 * layout.
 */
package app.ui.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun OlxChip(
    text: AnnotatedString,
    color: Color,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    selected: Boolean = true,
    leadingIcon: @Composable () -> Unit = {},
    trailingIcon: @Composable () -> Unit = {}
) = Surface(
    modifier = modifier,
    shape = MaterialTheme.shapes.small,
    color = color,
    border = border,
) {
    // The 8dp gap is placed only between children that emit something, so empty icon lambdas add
    // no extra spacing.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 7.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingIcon()

        // A blank label (empty or whitespace only) skips the Text entirely, leaving an icon-only
        // chip without a gap reserved for it.
        if (text.isNotBlank()) {
            // This local shadows the Surface color parameter; it picks the selected or unselected
            // text token and replaces whatever color chipLabel carries through copy.
            val color = if (selected) getTokens().textColors().selected() else getTokens().textColors().unselected()

            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = OlxTypography.chipLabel().copy(color = color),
            )
        }

        trailingIcon()
    }
}

@Composable
fun OlxChipText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    selected: Boolean = true,
    leadingIcon: @Composable () -> Unit = {},
    trailingIcon: @Composable () -> Unit = {}
) = OlxChip(
    AnnotatedString(text),
    color,
    modifier,
    border,
    selected,
    leadingIcon,
    trailingIcon
)
