/*
 * Draws a checkbox with an optional title to its right and an optional description below it,
 * stacked in a column. The caller owns the state: `checked` comes only from the parameter, and
 * each change goes out through an optional callback. A private extension calls that callback only
 * when one was given. `disabled` is passed on inverted as `enabled`.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxCheckbox
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun PostingCheckbox(
    modifier: Modifier = Modifier,
    title: String? = null,
    checked: Boolean = false,
    disabled: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    description: String? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The lambda goes through `notifyChanged`, so a null `onCheckedChange` makes taps
            // report nothing.
            OlxCheckbox(
                checked = checked,
                onCheckedChange = { onCheckedChange.notifyChanged(it) },
                enabled = !disabled
            )
            // A null title leaves the checkbox alone in the row. An empty string still adds a
            // `Text` with its 8dp start gap.
            title?.let {
                Text(
                    text = it,
                    style = OlxTypography.labelText.copy(color = getTokens().textColors.primary),
                    modifier = Modifier.padding(start = 8.dp),
                )
            }
        }
        // The description sits under the whole row, not under the title, and uses the secondary
        // text color.
        if (description != null) {
            Text(
                text = description,
                style = OlxTypography.labelText.copy(color = getTokens().textColors.secondary),
                modifier = Modifier.padding(top = 8.dp),
            )
        }
    }
}

/**
 * An extension on the nullable function type lets the call site skip a null check. A null receiver
 * simply drops the value.
 */
private fun ((Boolean) -> Unit)?.notifyChanged(checked: Boolean) {
    this?.invoke(checked)
}
