/*
 * Renders the error panel for the statistics chart: an illustration, a heading, an explanatory
 * paragraph and a big primary button, stacked and horizontally centered in one column. The
 * composable holds no state of its own, and its only way back to the caller is the onReload
 * callback, which the button calls directly, so any retry logic lives with the caller.
 */
package com.norravia.myads.impl.statistics.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import drawableres.Drawables
import res.StringResources

@Composable
fun StatisticsChartUnavailable(modifier: Modifier = Modifier, onReload: () -> Unit) {

    // The caller's modifier comes first in the chain, so anything it sets, such as a background,
    // covers the area outside this 16 dp horizontal and 24 dp vertical padding.
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it and rely on the heading text.
        Image(
            painterResource(id = Drawables.ic_stats_unavailable),
            modifier = Modifier.size(120.dp),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Centered text alignment keeps a heading that wraps onto several lines centered, matching
        // the column's horizontal alignment.
        Text(
            text = stringResource(
                id = StringResources.my_ads_statistics_error_title
            ),
            style = HeadingStyles.Heading3,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        // This paragraph sets no textAlign, so when it wraps, its lines start-align inside a block
        // that is itself centered.
        Text(
            text = stringResource(
                id = StringResources.my_ads_statistics_error_paragraph
            ),
            style = TypographyStyles.ParagraphRegularM.copy(
                color = OlxTheme.tokens.palette.gray80
            )
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Each tap calls onReload unchanged, with no debouncing here.
        OlxButtons.primaryIconButton(
            text = stringResource(
                id = StringResources.my_ads_statistics_error_button
            ),
            variant = ButtonVariant.BIG,
            onClick = onReload
        )
    }
}
