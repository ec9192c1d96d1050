/*
 * Renders one form section as a full-width, padded column on the primary background. It shows a
 * title, then an optional secondary line resolved from sectionInfo.order, then the caller's
 * content with 24dp gaps between items. The secondary line becomes clickable only when iconRes is
 * set, and taps on it go to onClick.
 */
package com.norravia.useraccounts.dac7.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxClickableSpannedText
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun DAC7Section(
    sectionInfo: Dac7FormSection,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .background(getTokens().backgroundColors.primary)
        .padding(16.dp),
) {
    Text(
        text = stringResource(sectionInfo.title),
        style = OlxTypography.titleVariant(HeadingStyles.getHeading4())
            .copy(color = getTokens().textColors.primary)
    )

    // A blank order string drops both the 8dp spacer and the secondary text, so the title sits
    // directly above the 24dp gap.
    if (stringResource(sectionInfo.order).isNotBlank()) {
        Spacer(Modifier.height(8.dp))
        // With no iconRes the order text is plain; otherwise the resolved iconRes string is the
        // clickable key inside the order text, mapped to an empty string.
        when (val iconRes = sectionInfo.iconRes) {
            null -> {
                Text(
                    text = stringResource(sectionInfo.order),
                    style = TypographyStyles.bodyText()
                        .copy(color = getTokens().textColors.secondary),
                )
            }
            else -> {
                val fullText = stringResource(sectionInfo.order)
                val textStyle = TypographyStyles.bodyText()
                    .copy(color = getTokens().textColors.secondary)
                val linkTextStyle = OlxTypography.linkVariant(TypographyStyles.bodyText())
                    .copy(color = getTokens().textColors.secondary)
                // Every tap on the clickable part calls onClick, whose default does nothing.
                OlxClickableSpannedText(
                    text = fullText,
                    clickableItems = mapOf(stringResource(iconRes) to ""),
                    style = textStyle,
                    linkStyle = linkTextStyle,
                    action = {
                        onClick()
                    },
                )
            }
        }
    }

    Spacer(Modifier.height(24.dp))
    // spacedBy adds 24dp only between children, not before the first or after the last.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        content()
    }
}
