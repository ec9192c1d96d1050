/*
 * Draws a tab title as text, using the design tokens' primary text colour and the label typography
 * with defaults applied.
 */
package com.norravia.listing.userads.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.getTokens

@Composable
internal fun tabText(text: String) {
    Text(
        text = text,
        color = getTokens().colors().textPrimary(),
        style = TypographyStyles.withDefaults(OlxTypography.label())
    )
}
