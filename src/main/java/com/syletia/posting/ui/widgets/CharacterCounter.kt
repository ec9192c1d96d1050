package com.syletia.posting.ui.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 * The posting inputs' character counter under the field (written from its caller, TextInput): the
 * given label (the characters left), else the count typed over the limit, as TextInput's own
 * single-line counter shows it. Only the parameters the caller passes.
 */
@Composable
fun CharacterCounter(label: String?, text: String, maxLength: Int?) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        text = label ?: if (maxLength != null) "${text.length}/${maxLength}" else "${text.length}",
        textAlign = TextAlign.End,
        style = TypographyStyles.featureHeadingSmall.copy(color = getTokens().content.tertiary),
    )
}
