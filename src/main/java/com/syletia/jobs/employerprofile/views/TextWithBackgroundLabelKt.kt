/*
 * Shows a short text as a badge. A Surface with the theme's small shape draws the label background
 * colour from the design tokens, and the Text inside it uses centred small-caps caption styling.
 */
package com.syletia.jobs.employerprofile.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.SmallCapsStyles

@Composable
fun TextWithBackgroundLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = getTokens().backgroundColors().label(),
    ) {
        // Padding is set on the Text, not on the caller's modifier. The modifier therefore sizes
        // the outer badge, while 12dp horizontal and 6dp vertical spacing always surrounds the
        // text.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = getTokens().textColors().label(),
            style = SmallCapsStyles.captionSmall,
            textAlign = TextAlign.Center,
        )
    }
}
