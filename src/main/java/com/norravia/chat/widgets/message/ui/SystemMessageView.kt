/*
 * Draws a system message as one or two centred caption lines in a full-width column: the text in
 * the primary text colour and, below it, the date in the secondary colour.
 */
package com.norravia.chat.widgets.message.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.captionTextStyle

/** A message from the system: its text, centred, with its date below when known. */
@Composable
fun SystemMessageView(text: String, date: String?) {
    // The 8 dp vertical padding separates the message from its neighbours whether or not a date
    // line follows.
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = text, style = captionTextStyle.copy(color = getTokens().text.primary), textAlign = TextAlign.Center)
        // With a null date, the column holds only the text line.
        date?.let {
            Text(text = it, style = captionTextStyle.copy(color = getTokens().text.secondary), textAlign = TextAlign.Center)
        }
    }
}
