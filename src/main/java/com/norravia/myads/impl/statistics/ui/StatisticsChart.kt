/*
 * Renders a titled statistics panel: a legend row, a chart drawn by the Android view
 * `StatisticsChartView`, and previous/next links that page through `statistics`, where each inner
 * list is one page of daily stats. `StatisticsChart` keeps the current page index in local state
 * and passes it to the chart's update block and to `ChartNavigation`, which shows a link only when
 * a page exists on that side. A page change first calls the caller's callback and then moves the
 * local index, which recomposes the chart with that page's data.
 */
package com.norravia.myads.impl.statistics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.TextStyles
import icons.DeliveryIconResources
import icons.navigation.ChevronLeft
import icons.navigation.ChevronRight
import res.StringResources

/**
 * The page index is remembered without a key, so a later change in the size of `statistics` does
 * not reset it. With an empty list the index starts at -1, and that case is handled safely further
 * down.
 */
@Composable
internal fun StatisticsChart(
    title: String,
    statistics: List<List<com.norravia.myads.impl.statistics.StatisticsState.Success.DailyStat>>,
    onNextPage: () -> Unit,
    onPreviousPage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts on the last page.
    var page by remember { mutableIntStateOf(statistics.size - 1) }
    Column(
        modifier = modifier.padding(16.dp),
    ) {
        Text(
            text = title,
            style = TextStyles.heading.copy(color = getTokens().text.primary),
        )
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Legend marker: an 8 dp circle in the primary color, set beside the promotion label.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(getTokens().colors.primary)
            )
            Text(
                text = stringResource(id = StringResources.statistics_promotion),
                modifier = Modifier.padding(start = 8.dp),
                style = TextStyles.body.copy(color = getTokens().text.primary),
            )
        }
        // The view is created once by the factory. Because the update block reads `page`, it runs
        // again whenever the page changes and hands that page's list to `setData`. `getOrNull`
        // skips the call when the index is out of range, as with -1 for an empty list.
        AndroidView(
            factory = { StatisticsChartView(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            update = {
                statistics.getOrNull(page)?.let { data -> it.setData(data) }
            },
        )
        // For three pages the index starts at 2, so only "previous" shows. One tap moves it to 1,
        // and then both links show. With an empty list, -1 < -1 and -1 > 0 are both false, so
        // neither link appears.
        ChartNavigation(
            hasNext = page < statistics.size - 1,
            hasPrevious = page > 0,
            onNextPage = {
                onNextPage()
                page += 1
            },
            onPreviousPage = {
                onPreviousPage()
                page -= 1
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Draws the paging links with a previous link on the left and a next link on the right. This
 * composable holds no state and only reports taps through the two callbacks.
 */
@Composable
internal fun ChartNavigation(
    hasNext: Boolean,
    hasPrevious: Boolean,
    onNextPage: () -> Unit,
    onPreviousPage: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A hidden link takes no space. When only one link is shown, its weighted row fills the
        // whole width.
        if (hasPrevious) {
            // With both links shown, the two weight(1f) rows split the width in half, and the
            // Start arrangement keeps this link at the left edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The chevron and the label each carry their own clickable with the same callback,
                // so tapping either one pages back.
                Icon(
                    painter = rememberVectorPainter(image = DeliveryIconResources.ChevronLeft),
                    contentDescription = null,
                    modifier = Modifier
                        .height(12.dp)
                        .height(8.dp)
                        .clickable(onClick = onPreviousPage),
                    tint = getTokens().colors.secondary,
                )
                Text(
                    text = stringResource(StringResources.statistics_previous),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .clickable(onClick = onPreviousPage),
                    style = TextStyles.body.copy(color = getTokens().text.primary),
                )
            }
        }
        if (hasNext) {
            // The End arrangement pushes the label and chevron to the right edge of this half, or
            // of the full row when "previous" is hidden.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(StringResources.statistics_next),
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .clickable(onClick = onNextPage),
                    style = TextStyles.body.copy(color = getTokens().text.primary),
                )
                Icon(
                    painter = rememberVectorPainter(image = DeliveryIconResources.ChevronRight),
                    contentDescription = null,
                    modifier = Modifier
                        .height(12.dp)
                        .height(8.dp)
                        .clickable(onClick = onNextPage),
                    tint = getTokens().colors.secondary,
                )
            }
        }
    }
}
