/*
 * Draws one filter chip: a flat, outlined, clickable surface holding a label and, only when
 * onClear is given, a small close mark in a nested clickable surface. A tap on the chip runs
 * onClick, and a tap on the mark runs onClear. The enabled flag picks the border colour and
 * nothing else.
 */
package com.norravia.listing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

/**
 * A chip of the results' filter bar (written from its caller, compose/FilterBar): the filter's text,
 * opened by a click; with [onClear] it shows a clear mark that removes the filter.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CategorySelector(
    text: String,
    onClick: () -> Unit,
    onClear: (() -> Unit)? = null,
    enabled: Boolean = true,
) {
    // The chip grows with its content but is never shorter than 40dp, and with elevation 0 the
    // border alone outlines it.
    Surface(
        onClick = onClick,
        modifier = Modifier.defaultMinSize(minHeight = 40.dp),
        border = BorderStroke(1.dp, if (enabled) getTokens().textColors.label else getTokens().borderColors.outline),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The text keeps the label colour whether or not the chip is enabled.
            Text(text, style = OlxTypography.buttonText.copy(color = getTokens().textColors.label))
            if (onClear != null) {
                // The inner surface takes the tap itself, so clearing the filter does not also
                // open it.
                Surface(onClick = onClear, elevation = 0.dp) {
                    Icon(painterResource(DrawableIds.olx_ic_close_small_thick), contentDescription = null)
                }
            }
        }
    }
}
