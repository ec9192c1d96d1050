/*
 * Draws a full-width card with rounded corners, the card background colour and 16 dp inner
 * padding, placing an optional title and subtitle above caller-supplied content.
 */
package com.norravia.delivery.orders.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.DesignTypography
import com.norravia.design.core.compose.typography.TypographyStyles

/**
 * The caller's modifier is applied first, so its settings come before the card's own width, clip
 * and background.
 */
@Composable
fun OrderDetailsSection(
    title: String? = null,
    subtitle: String? = null,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clipping comes before the background so the fill follows the rounded shape, and padding
    // comes last so it insets the content rather than the background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(getTokens().backgroundColors.card)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        title?.let {
            Text(
                text = it,
                style = TypographyStyles
                    .emphasized(DesignTypography.title())
                    .merge(color = getTokens().textColors.primary),
            )
        }
        // The 8 dp spacer precedes the subtitle even without a title, so a subtitle-only card
        // starts with 8 dp of extra space.
        subtitle?.let {
            Spacer(Modifier.height(8.dp))
            Text(
                text = it,
                style = DesignTypography.body().merge(color = getTokens().textColors.primary),
            )
        }
        // A 32 dp gap separates any heading from the content; with neither title nor subtitle, the
        // content starts right at the padding.
        if (title != null || subtitle != null) {
            Spacer(Modifier.height(32.dp))
        }
        content()
    }
}
