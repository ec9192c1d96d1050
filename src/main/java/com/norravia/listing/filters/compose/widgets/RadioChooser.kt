/*
 * Renders a vertical single-choice list from label/value pairs. Each row shows its label at the
 * start and a radio button pushed to the end, with a divider under every row, including the last.
 * RadioChooser holds no state. It marks a row checked by comparing selected with the row's value
 * and reports taps through onSelected.
 */
package com.norravia.listing.filters.compose.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norravia.design.components.OlxRadioButton as RadioButtonComponent
import com.norravia.design.core.compose.themeColors
import com.norravia.design.core.compose.typography.bodyTextStyle

// Each pair holds the label first and the value reported on selection second.
@Composable
fun RadioChooser(
    modifier: Modifier = Modifier,
    list: List<Pair<String, String>> = listOf(),
    selected: String? = null,
    onSelected: ((String) -> Unit)? = null,
) {
    Column(
        modifier = modifier.padding(vertical = 4.dp)
    ) {

        list.forEach { pair ->
            RadioChooserItem(
                pair = pair,
                checked = selected == pair.second,
                onClick = { onSelected?.invoke(pair.second) }
            )
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = themeColors().border.divider
            )
        }
    }
}

@Composable
fun RadioChooserItem(modifier: Modifier = Modifier, pair: Pair<String, String>,  checked: Boolean = false, onClick: (() -> Unit)? = null) {

    Row(
        modifier = modifier
            .clickable {
                onClick?.invoke()
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = pair.first,
            style =
            bodyTextStyle.copy(color = themeColors().text.primary)
        )
        // The weighted spacer takes all leftover width, pushing the radio button to the row's end.
        Spacer(
            modifier = Modifier.weight(1f)
        )

        RadioButtonComponent(
            selected = checked
        )
    }
}
