/*
 * Draws a rounded, bordered chip holding one centred label, whose text style switches between a
 * strong secondary-coloured style when selected and a plain primary-coloured style otherwise.
 */
package com.syletia.jobs.design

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
import kotlin.text.isNotBlank

@Composable
fun JobParameterChip(
    text: String,
    modifier: Modifier = Modifier,
    selected: Boolean,
) {
    // The shape comes from the current Material theme's small shapes, while the fill and the 1dp
    // border colours come from design tokens.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = getTokens().background().chip(),
        border = BorderStroke(1.dp, getTokens().border().chipBorder()),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
        ) {
            // Blank or whitespace-only text renders no label, leaving an empty chip sized only by
            // its 12dp horizontal and 5dp vertical padding and its border.
            if (text.isNotBlank()) {
                Text(
                    text = text,
                    textAlign = TextAlign.Center,
                    style = if (selected) {
                        OlxTypography.labelStrong().copy(color = getTokens().text().secondary())
                    } else {
                        OlxTypography.label().copy(color = getTokens().text().primary())
                    },
                )
            }
        }
    }
}
