package com.norravia.design.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A row the user picks: a radio button beside the content, or a check box when [multiChoice].
 * Written from its caller (ManageBulkOrdersOptionsModalBottomSheet: SelectableItem(false, selected, onClick) { Text }).
 */
@Composable
fun SelectableItem(multiChoice: Boolean, selected: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    if (multiChoice) {
        Row(Modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = selected, onCheckedChange = { onClick() })
            content()
        }
    } else {
        OlxRadioButtonWithContent(onClick = onClick, selected = selected, content = content)
    }
}
