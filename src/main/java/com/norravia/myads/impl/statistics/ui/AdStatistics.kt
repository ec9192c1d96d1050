/*
 * Renders an ad's statistics screen from an observed StatisticsState and turns user actions into
 * StatisticsEvent values passed to onEvent. AdStatistics picks what to show for each state
 * variant. Both the Success and the StatisticsError variants go to AdStatisticsContent, and the
 * error variant passes empty series. AdStatisticsContent stacks the ad summary, then either two
 * paged charts or a reload placeholder, then notes, inside a pull-to-refresh container. The only
 * local state is the remembered scroll and pull-refresh state; all data and refresh status come
 * from the caller.
 */
package com.norravia.myads.impl.statistics.ui

import androidx.compose.foundation.background
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.core.compose.tokens
import com.norravia.myads.impl.statistics.StatisticsEvent
import com.norravia.myads.impl.statistics.StatisticsState
import com.norravia.myads.impl.statistics.datasource.StatisticType
import com.norravia.ui.view.OlxErrorGeneric
import res.StringResources
import app.ui.OlxError

@Composable
fun AdStatistics(
    statisticsState: State<StatisticsState>,
    onEvent: (event: StatisticsEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Reading statisticsState.value during composition makes this function recompose whenever the
    // State changes, and binding it to state lets the is-branches smart cast to read variant
    // fields.
    when (val state = statisticsState.value) {
        StatisticsState.Loading -> OlxError(
            error = OlxErrorGeneric {
                onEvent(StatisticsEvent.ScreenClosed)
            }
        )
        StatisticsState.Empty -> Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            ProgressIndicator()
        }
        is StatisticsState.Success -> {
            AdStatisticsContent(
                ad = state.ad,
                views = state.views,
                messages = state.messages,
                hasStatisticsSuccessfully = state.hasStatisticsSuccessfully,
                swipeRefresh = state.swipeRefresh,
                onEvent = onEvent,
                modifier = modifier
            )
        }
        is StatisticsState.StatisticsError -> {
            // The error variant carries no daily data, so empty lists are passed; they are only
            // drawn if the state's hasStatisticsSuccessfully flag is true.
            AdStatisticsContent(
                ad = state.ad,
                views = mutableListOf(),
                messages = mutableListOf(),
                hasStatisticsSuccessfully = state.hasStatisticsSuccessfully,
                swipeRefresh = state.swipeRefresh,
                onEvent = onEvent,
                modifier = modifier
            )
        }
    }
}

/**
 * The opt-in is needed because the Material pull-refresh APIs used below are marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AdStatisticsContent(
    ad: StatisticsState.Success.AdData,
    views: List<List<StatisticsState.Success.DailyStat>>,
    messages: List<List<StatisticsState.Success.DailyStat>>,
    hasStatisticsSuccessfully: Boolean,
    swipeRefresh: Boolean,
    onEvent: (event: StatisticsEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // swipeRefresh is the refreshing flag. A pull sends Refreshed, and the spinner stays until the
    // caller emits a new state with swipeRefresh set back to false.
    val pullRefreshState = rememberPullRefreshState(swipeRefresh, onRefresh = {
        onEvent(StatisticsEvent.Refreshed)
    })
    // pullRefresh sits on the outer Box so that overscroll from the scrolling Column inside
    // reaches the pull gesture. The caller's modifier is applied to the Column, not to this Box.
    Box(
        modifier = Modifier.pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart,
    ) {
        // verticalScroll lets content taller than the screen scroll, and its nested scroll events
        // are what drive the pull-to-refresh above.
        Column(
            modifier = modifier
                .background(tokens.colors.pageBackground)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StatisticsAdContent(
                ad = ad,
                onPromoteClick = { onEvent(StatisticsEvent.ChartClosed) },
                onAnswersClick = { onEvent(StatisticsEvent.ScreenOpened) },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(tokens.colors.sectionBackground)
            )
            // A Spacer with 16.dp top padding leaves a 16dp gap between sections; the same pattern
            // repeats below.
            Spacer(modifier = Modifier.padding(top = 16.dp))
            // When statistics loaded, both charts are shown. Otherwise a single placeholder with a
            // reload action takes their place.
            if (hasStatisticsSuccessfully) {
                // Each chart tags its paging events with its own StatisticType, so the caller can
                // page views and messages independently.
                StatisticsChart(
                    title = stringResource(
                        StringResources.statistics_views
                    ),
                    statistics = views,
                    onNextPage = {
                        onEvent(StatisticsEvent.NextChartPageNavigated(StatisticType.Views))
                    },
                    onPreviousPage = {
                        onEvent(StatisticsEvent.PreviousChartPageNavigated(StatisticType.Views))
                    },
                    modifier = Modifier
                        .background(tokens.colors.sectionBackground)
                )
                Spacer(modifier = Modifier.padding(top = 16.dp))
                StatisticsChart(
                    title = stringResource(StringResources.replies),
                    statistics = messages,
                    onNextPage = {
                        onEvent(StatisticsEvent.NextChartPageNavigated(StatisticType.Messages))
                    },
                    onPreviousPage = {
                        onEvent(StatisticsEvent.PreviousChartPageNavigated(StatisticType.Messages))
                    },
                    modifier = Modifier
                        .background(tokens.colors.sectionBackground)
                )
            } else {
                // Reload sends Retried, which is separate from the Refreshed event that
                // pull-to-refresh sends.
                StatisticsChartUnavailable(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(tokens.colors.sectionBackground),
                    onReload = {
                        onEvent(StatisticsEvent.Retried)
                    }
                )
            }
            Spacer(modifier = Modifier.padding(top = 16.dp))
            StatisticsNotes(
                modifier = Modifier
                    .background(tokens.colors.sectionBackground)
            )
            Spacer(modifier = Modifier.padding(top = 16.dp))
        }
        // The indicator is drawn after the Column, so it layers on top of the content at the top
        // centre. It shares pullRefreshState so it follows the pull distance.
        PullRefreshIndicator(
            refreshing = swipeRefresh,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
