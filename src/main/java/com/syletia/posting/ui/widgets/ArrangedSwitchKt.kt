/*
 * Lays out an optional label on the left and a switch pushed to the row's end. The switch is
 * controlled by the caller: it shows checked and reports each toggle through onCheckedChange, and
 * toggles are ignored when that callback is null.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norravia.design.components.OlxSwitch
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun ArrangedSwitch(
    text: String?=null,
    modifier: Modifier = Modifier,
    checked: Boolean,
    disabled: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        text?.let {
            Text(
                text = it,
                style = OlxTypography.body().copy(color = getTokens().text().primary())
            )
        }

        // The spacer takes all remaining width, so the switch stays at the end even when text is
        // null.
        Spacer(modifier = Modifier.weight(1f))

        OlxSwitch(checked = checked, onCheckedChange = {
            onCheckedChange?.invoke(it)
        }, enabled = !disabled)
    }
}
