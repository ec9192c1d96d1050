/*
 * Renders the statistics area of an ad in the user's list of their own ads. MyAdTotalStats is the
 * entry point: when hasData() on the TotalStats is true it lays out four counters (messages,
 * views, phone, observed), otherwise it shows an unavailable-stats message. MyAdInteraction draws
 * each counter and MyAdStatsText draws the message. Every branch carries a test tag, so UI tests
 * can find each element.
 */
package com.norravia.myads.impl.statistics.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.body1
import com.norravia.design.core.compose.typography.body6
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.utils.conditional
import app.drawable.DrawableIds
import res.StringResources
import drawableres.Drawables
import app.drawable.DrawableIds as ExportDrawableIds

/**
 * Draws one counter as a 15dp icon followed by its number. The icon takes the theme's icon colour
 * as a tint, and the number is the plain decimal form of count, so 0 shows as "0" and 1200 as
 * "1200". The null contentDescription marks the icon as decorative for accessibility services.
 */
@Composable
public fun MyAdInteraction(
    iconRes: Int,
    count: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = OlxTheme.tokens.colors().icon,
        )

        Text(
            text = count.toString(),
            modifier = Modifier.padding(start = 4.dp),
            style = body6.emphasized().copy(color = OlxTheme.tokens.typography().label)
        )
    }
}

/**
 * Shows a fixed stats image followed by text. Image is used rather than Icon, so the drawable
 * keeps its own colours and no theme tint is applied.
 */
@Composable
public fun MyAdStatsText(
    text: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(horizontal = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = DrawableIds.olx_ic_content_stats),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        // fillMaxWidth lets the text take the rest of the row, so a long message wraps beside the
        // image instead of pushing past the edge.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 4.dp)
                .fillMaxWidth(),
            style = body1.copy(color = OlxTheme.tokens.typography().caption),
        )
    }
}

@Composable
public fun MyAdTotalStats(
    stats: TotalStats,
    onAnswersClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 4dp end padding is added to whatever modifier the caller passes in.
    Box(
        modifier = modifier.padding(end = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        if (stats.hasData()) {
            // SpaceBetween puts the first counter at the start edge and the last at the end edge,
            // with equal gaps between all four.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onAnswersClick is only reachable through this counter; the other three ignore
                // taps.
                MyAdInteraction(
                    iconRes = Drawables.ic_stats_messages,
                    count = stats.messages(),
                    // Messages are clickable only when there are any
                    modifier = Modifier
                        .conditional(
                            condition = stats.messages() > 0,
                            block = {
                                clickable { onAnswersClick() }
                            }
                        )
                        .testTag("MessagesTestTag")
                )

                MyAdInteraction(
                    iconRes = Drawables.ic_stats_views,
                    count = stats.views(),
                    modifier = Modifier.testTag("ViewsTestTag")
                )

                MyAdInteraction(
                    iconRes = Drawables.ic_stats_phone,
                    count = stats.phone(),
                    modifier = Modifier.testTag("PhonesTestTag")
                )

                MyAdInteraction(
                    iconRes = Drawables.ic_stats_observed,
                    count = stats.observed(),
                    modifier = Modifier.testTag("ObservedTestTag")
                )
            }
        } else {
            // This fallback appears whenever hasData() is false, even if some individual counts
            // might be non-zero.
            MyAdStatsText(
                text = stringResource(StringResources.my_ads_stats_error),
                modifier = Modifier.testTag("UnavailableTestTag")
            )
        }
    }
}
