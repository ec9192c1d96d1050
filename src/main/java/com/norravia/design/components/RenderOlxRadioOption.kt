package com.norravia.design.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/*
 * A radio option with its label and trailing content (nowhere in the tree; written from the delivery quantity picker,
 * its caller), over the design system's OlxRadioButtonWithContent. The content gets the modifier to place itself with.
 */
@Composable
fun RenderOlxRadioOption(
    text: AnnotatedString,
    isRadioSelected: Boolean,
    onSelectionChange: () -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    OlxRadioButtonWithContent(onClick = onSelectionChange, selected = isRadioSelected) {
        Text(text = text)
        content(Modifier.padding(start = 8.dp))
    }
}
