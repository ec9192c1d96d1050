/*
 * Shows a reposting onboarding message: a title text with two tertiary buttons right-aligned
 * beneath it, one to dismiss and one for the call to action. The composable keeps no state, so
 * what happens after either tap, including hiding this view, is decided by the caller's callbacks.
 */
package com.norravia.myads.impl.list.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.LocalIsDark
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.fixeads.olxportugal.R

@Composable
fun RepostingSellerTakeRateOnboarding(
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Text(text = stringResource(R.string.my_ads_reposting_str_onboarding), style = OlxTypography.title.copy(color = tokens().text.title))
        // The buttons are drawn with the inverted light/dark theme
        OlxThemeAuto(!LocalIsDark.current) {
            // align(Alignment.End) here is the ColumnScope variant, so only the button row is
            // pushed to the end edge while the title keeps its own alignment.
            Row(
                modifier = Modifier
                    .align(Alignment.End),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The dismiss button is declared first, so in a left-to-right layout it sits to
                // the left of the call-to-action button, 16dp apart.
                OlxButtons.tertiaryButton(
                    text = stringResource(R.string.my_ads_reposting_str_onboarding_dismiss),
                    onClick = onDismiss
                )
                OlxButtons.tertiaryButton(
                    text = stringResource(R.string.my_ads_reposting_str_onboarding_cta),
                    onClick = onClick
                )
            }
        }
    }
}
