/*
 * Renders a centered vertical stack in which the icon, title, description and button each appear
 * only when their arguments are present. Every optional block except the button brings its own
 * trailing spacer, so the gaps disappear along with a missing part. Text colors come from
 * getTokens() and are laid over MaterialTheme typography styles.
 */
package com.norravia.design.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens

/** 
 * Displays an informational state with an optional icon, title, description and button.
 *
 * The button is shown only when both buttonText and onButtonClick are given.
 */
@Composable
public fun OlxInfoState(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    title: String? = null,
    description: String? = null,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null,
) {
    // fillMaxWidth comes before padding, so the 16dp inset is taken from inside the full width and
    // the content area is the width minus 32dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        icon?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(120.dp)
            )
            // The spacer sits inside the let block, so the 32dp gap is added only when an icon is
            // drawn.
            Spacer(modifier = Modifier.height(32.dp))
        }

        title?.let {
            Text(
                text = it,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.copy(color = getTokens().text.primary)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        description?.let {
            Text(
                text = it,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button.copy(color = getTokens().text.secondary)
            )
            // With a description but no button, this 16dp spacer is still left at the bottom of
            // the column.
            Spacer(modifier = Modifier.height(16.dp))
        }

        // If only one of the two is given, no button is drawn and no space is reserved for it.
        if (buttonText != null && onButtonClick != null) {
            primaryIconButton(
                text = buttonText,
                onClick = onButtonClick
            )
        }
    }
}
