/*
 * Draws a single-line chip holding secondary-coloured body text, with its background and 1 dp
 * border colours taken from design tokens. The caller's modifier goes on the outer Surface, so
 * size and outer spacing come from the caller while the inner padding stays fixed.
 */
package listing.jobad.components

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun JobAdParameterChip(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = getTokens().backgrounds().chip(),
        border = BorderStroke(1.dp, getTokens().borders().chip()),
    ) {
        // The 8 dp gap from spacedBy only shows between several children; with the single Text it
        // just centres the content horizontally.
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                space = 8.dp,
                alignment = Alignment.CenterHorizontally,
            ),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 5.dp,
                ),
        ) {
            // Blank or whitespace-only text draws no Text, but the bordered Surface with its 12 by
            // 5 dp padding still renders as an empty chip.
            if (text.isNotBlank()) {
                Text(
                    text = text,
                    style = OlxTypography.body().copy(
                        color = getTokens().texts().secondary(),
                    ),
                    textAlign = textAlign,
                    maxLines = 1,
                )
            }
        }
    }
}
