/*
 * Renders a stateless checkbox row: an optional emphasized header above a row with the checkbox,
 * an optional trailing slot and a label. The caller owns `checked`. A tap on the row only reports
 * the requested new value through `onCheckedChange`, so the display changes only when the caller
 * passes a new `checked` back.
 */
package com.norravia.listing.filters.compose.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxCheckbox
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun CheckboxChooser(
    modifier: Modifier = Modifier,
    header: String? = null,
    label: String = "",
    trailing: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    checked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    // One source goes to both the row's clickable and OlxCheckbox, so press interactions from a
    // tap anywhere on the row are emitted into the source the checkbox is given.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on `checked` and the callback so the toggle never captures a stale value. With
    // `checked` = false, a row tap calls `onCheckedChange(true)`; with a null callback, the tap
    // does nothing.
    val onClick: () -> Unit = remember(onCheckedChange, checked) { { onCheckedChange?.invoke(!checked) } }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        if (header != null) {
            Text(
                text = header,
                modifier = Modifier.padding(bottom = 4.dp),
                style = TypographyStyles.emphasized(OlxTypography.bodyStyle())
                    .copy(color = getTokens().textColors().primary())
            )
        }
        // The row is at least 40dp tall and clickable as a whole, with indication = null so it
        // draws no ripple of its own; `enabled` = false turns the row's click off.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .defaultMinSize(minHeight = 40.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = onClick
                )
        ) {
            OlxCheckbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.padding(end = 4.dp),
                interactionSource = interactionSource,
                enabled = enabled
            )
            // The trailing content sits between the checkbox and the label, padded by 4dp on every
            // side.
            trailing?.let { body ->
                Box(
                    modifier = Modifier.padding(4.dp)
                ) {
                    body()
                }
            }
            // `weight(1f)` gives the label the width left after the checkbox and trailing slot. It
            // is emphasized only when there is no header, so the header and label are never both
            // emphasized.
            Text(
                text = label,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp),
                style = TypographyStyles
                    .let { styles ->
                        if (header == null) styles.emphasized(OlxTypography.bodyStyle())
                        else OlxTypography.bodyStyle()
                    }
                    .copy(color = getTokens().textColors().primary())
            )
        }
    }
}
