/*
 * Shows a character count such as "12/50", or just "12" when no limit is given, right-aligned
 * under a field, with an optional label at the start of the same row; it only displays a count and
 * does not limit the input.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.body2

@Composable
fun CharactersCounter(
    modifier: Modifier = Modifier,
    label: String? = null,
    value: String = "",
    maxLength: Int? = null,
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = 8.dp,
            ),
    ) {
        // With no label the row holds only the count, which still fills the width and stays at the
        // right edge.
        label?.let { text ->
            Text(
                text = text,
                style = body2.copy(color = olxColors.text.standard)
            )
        }

        // Weight takes the space left after the label and TextAlign.End keeps the count flush
        // right; for value "hello" and maxLength 10 it shows "5/10", and with maxLength null it
        // shows "5".
        Text(
            modifier = Modifier.weight(1f),
            text = if (maxLength != null) "${value.length}/$maxLength" else "${value.length}",
            textAlign = TextAlign.End,
            style = body2.copy(color = olxColors.text.standard)
        )
    }
}
