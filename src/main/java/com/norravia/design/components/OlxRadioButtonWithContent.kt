/*
 * Places an OlxRadioButton before the caller's content in a row and makes the whole row clickable,
 * so a tap on the content runs the same onClick as the button.
 */
package com.norravia.design.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun OlxRadioButtonWithContent(
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    onClick: () -> Unit,
    selected: Boolean,
    content: @Composable () -> Unit,
) {
    Row(
        modifier =
            modifier
                .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment,
    ) {
        OlxRadioButton(
            selected = selected,
            onClick = onClick,
        )

        content()
    }
}
