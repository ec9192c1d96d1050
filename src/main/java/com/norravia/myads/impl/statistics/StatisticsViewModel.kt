/*
 * Drives the ad statistics screen: it reads an ad id from saved state, loads the ad and its daily
 * statistics, and exposes the result as a StatisticsState flow. Loading starts the first time
 * state is read, and again on retry, refresh or screen close. Each load fetches the ad, then its
 * statistics, builds the view and message series in parallel, and emits a Success, error or
 * Loading state. The daily series cover at most 31 days ending today and are split into seven-day
 * chart pages. UI events either set the chart event on a Success state or send tracking events.
 */
package com.norravia.myads.impl.statistics

import tracking.setAdId
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.util.Tracker2
import com.norravia.myads.impl.ActionType
import com.norravia.myads.impl.ad.GetMyAdUseCase
import com.norravia.myads.impl.model.MyAdModel
import com.norravia.myads.impl.statistics.AdStats.StatisticEntry
import com.norravia.myads.impl.statistics.StatisticsEvent.ChartClosed
import com.norravia.myads.impl.statistics.StatisticsEvent.ChartOpened
import com.norravia.myads.impl.statistics.StatisticsEvent.NextChartPageNavigated
import com.norravia.myads.impl.statistics.StatisticsEvent.PreviousChartPageNavigated
import com.norravia.myads.impl.statistics.StatisticsEvent.Refreshed
import com.norravia.myads.impl.statistics.StatisticsEvent.Retried
import com.norravia.myads.impl.statistics.StatisticsEvent.ScreenClosed
import com.norravia.myads.impl.statistics.StatisticsEvent.ScreenOpened
import com.norravia.myads.impl.statistics.StatisticsState.Empty
import com.norravia.myads.impl.statistics.StatisticsState.Loading
import com.norravia.myads.impl.statistics.StatisticsState.StatisticsError
import com.norravia.myads.impl.statistics.StatisticsState.Success
import com.norravia.myads.impl.statistics.StatisticsState.Success.ChartEvent
import com.norravia.myads.impl.statistics.StatisticsState.Success.ChartEvent.ChartPageSelected
import com.norravia.myads.impl.statistics.StatisticsState.Success.ChartEvent.ChartPageSelectedWithValue
import com.norravia.myads.impl.statistics.datasource.StatisticUnavailableException
import com.norravia.myads.impl.statistics.ui.TotalStats
import com.norravia.myads.impl.tracking.addCategoryParams
import com.norravia.myads.impl.tracking.addGraphType
import dispatchers.AppCoroutineDispatchers
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import time.TimeProvider

class StatisticsViewModel constructor(
    private val savedStateHandle: SavedStateHandle,
    private val myAdUseCase: GetMyAdUseCase,
    private val adStatisticsUseCase: AdStatisticsUseCase,
    private val timeProvider: TimeProvider,
    private val statisticsDateFormatter: DateHelper,
    private val dispatchers: AppCoroutineDispatchers,
    private val tracker: Tracker2
) : ViewModel() {

    /**
     * A missing or non-positive id becomes 0, which loadData treats as nothing to load.
     */
    private val adId: Int by lazy {
        savedStateHandle.get<Int>(AD_ID_KEY)?.takeIf { it > 0 } ?: 0
    }

    /**
     * Holds the screen state; it starts Empty and is written both by emit in loadData and by
     * direct assignment from the event handlers.
     */
    private val ad = MutableStateFlow<StatisticsState>(Empty)

    /**
     * Reading state for the first time starts the load as a side effect; later reads return the
     * same flow without reloading.
     */
    val state: StateFlow<StatisticsState> by lazy {
        loadData()
        ad
    }

    private fun loadData() {
        viewModelScope.launch {
            // With no valid id the screen stays in Loading, and nothing is fetched or tracked.
            if (adId == 0) {
                ad.emit(Loading)
                return@launch
            }
            var adModel: MyAdModel? = null
            runCatching {
                // The ad is stored before the statistics request so that, if statistics fail,
                // handleLoadError can still build a header from it; getOrThrow turns either failed
                // Result into the onFailure branch.
                adModel = myAdUseCase(adId).getOrThrow()
                val statistics = adStatisticsUseCase.execute(adId.toString()).getOrThrow()
                coroutineScope {
                    // A missing creation time falls back to the epoch, so the window always
                    // reaches its 30-day cap.
                    val adCreatedAt = adModel?.createdTime ?: Date(0)
                    // The views and messages series are built concurrently; coroutineScope waits
                    // for both, and a failure in either reaches onFailure.
                    val viewsTask = async {
                        buildStats(
                            dailyStatistics = statistics.views,
                            promotionDays = statistics.promotedDays,
                            adCreatedAt = adCreatedAt
                        )
                    }
                    val messagesTask = async {
                        buildStats(
                            dailyStatistics = statistics.messages,
                            promotionDays = statistics.promotedDays,
                            adCreatedAt = adCreatedAt
                        )
                    }
                    // The page view is tracked on every successful fetch, reloads included.
                    tracker.trackPage(STATISTICS_SCREEN) {
                        setAdId(adId.toString())
                        addCategoryParams(adModel?.categories.orEmpty())
                    }
                    val header = buildHeader(adModel)
                    val views = viewsTask.await()
                    val messages = messagesTask.await()
                    val adStatistics = Success(
                        ad = header,
                        views = views,
                        messages = messages,
                        hasStatisticsSuccessfully = true
                    )
                    ad.emit(adStatistics)
                }
            }.onFailure {
                handleLoadError(it, adModel)
            }
        }
    }

    private suspend fun buildStats(
        dailyStatistics: List<StatisticEntry>,
        promotionDays: Set<Long>,
        adCreatedAt: Date,
    ) = withContext(dispatchers.io) {
        val dayStartTimeNow = timeProvider.now().toDayStart()
        val dayStartAdCreatedTime = adCreatedAt.time.toDayStart()
        // The window is the number of days from the ad's creation day to today, capped at 30. An
        // ad created 3 days ago gives 3 days and 4 rows, from the creation day through today; one
        // created 90 days ago gives 30 days and 31 rows. A creation day after today makes the
        // range negative, and no rows are built.
        val displayRangeMillis = TimeUnit.DAYS.toMillis(MIN_STATISTICS_RANGE)
            .coerceAtMost(dayStartTimeNow - dayStartAdCreatedTime)
        val totalDaysToDisplay = TimeUnit.DAYS.convert(displayRangeMillis, TimeUnit.MILLISECONDS) + 1

        val rawStats = mutableListOf<Success.DailyStat>()
        val firstDayToDisplay = dayStartTimeNow - displayRangeMillis
        for (i in 0L until totalDaysToDisplay) {
            // Each row is firstDayToDisplay plus i whole days, and lookups use the toDayStart
            // value of that instant, so they match entry dates and promotion days.
            val currentDateInMillis = TimeUnit.DAYS.toMillis(1) * i + firstDayToDisplay
            // A day without an entry counts as 0; if several entries share a date, the first one
            // wins.
            val numOfViewsThisDay = dailyStatistics
                .firstOrNull { it.date == currentDateInMillis.toDayStart() }
                ?.value
                ?.toLong()
                ?: 0L
            val hasPromotion = promotionDays.contains(currentDateInMillis.toDayStart())
            // A null from the formatter becomes an empty label, so the row is still kept.
            rawStats.add(
                Success.DailyStat(
                    statisticsDateFormatter.format(Date(currentDateInMillis)).orEmpty(),
                    numOfViewsThisDay,
                    hasPromotion
                )
            )
        }
        // Rows are oldest first, so the last page always ends with today.
        rawStats.chunkList(CHART_PAGE_SIZE)
    }

    private fun <T> List<T>.chunkList(chunkSize: Int): List<List<T>> {
        // Pages are aligned to the end of the list. With 31 rows and a size of 7, the remainder is
        // 3, so rows 3..30 form four pages and rows 0..6 are put in front. The result is five full
        // pages, with rows 3..6 shown twice. A list shorter than chunkSize stays as one short
        // page.
        val remainder = this.size % chunkSize
        return when {
            this.isEmpty() -> {
                emptyList()
            }
            chunkSize > this.size -> {
                listOf(this)
            }
            remainder == 0 -> {
                this.chunked(chunkSize)
            }
            else -> {
                // The first page is always a full chunk, so it overlaps with the next one
                val list = this@chunkList.subList(remainder, this@chunkList.size).chunked(chunkSize).toMutableList()
                list.add(0, this@chunkList.subList(0, chunkSize))
                list
            }
        }
    }

    /**
     * Chart events attach only to a Success state; in Empty, Loading or error states the event is
     * dropped.
     */
    private fun updateContent(event: ChartEvent?) {
        val current = ad.value
        if (current is Success) {
            val newState = current.copy(event = event)
            ad.value = newState
        }
    }

    private fun handleLoadError(throwable: Throwable, adModel: MyAdModel?) {
        val newState = when {
            // Only an unavailable-statistics failure after the ad itself has loaded shows the
            // error layout with the ad header; any other failure, including a failed ad fetch,
            // leaves the screen in Loading.
            throwable is StatisticUnavailableException && adModel != null -> {
                val header = buildHeader(adModel)
                StatisticsError(header, hasStatisticsSuccessfully = false)
            }
            else -> {
                Loading
            }
        }
        ad.value = newState

    }

    /**
     * Missing ad data or stats fall back to an empty title, a null photo, zero counts and false
     * flags, so a header can be built even from null.
     */
    private fun buildHeader(adModel: MyAdModel?): Success.AdData {
        val stats = adModel?.stats
        return Success.AdData(
            title = adModel?.title.orEmpty(),
            photoUrl = adModel?.photos?.firstOrNull()?.toString(),
            totalStats = TotalStats(
                totalRepliesCount = stats?.answersTotal ?: 0,
                totalViewsCount = stats?.views ?: 0,
                totalPhonesViews = stats?.phoneViews ?: 0,
                totalInterestedStat = stats?.observing ?: 0,
                loadStatsFlag = stats?.loadedSuccessfully ?: false
            ),
            promoteAction = adModel?.actions?.any { it.type == ActionType.PROMOTE } ?: false,
            categoryId = adModel?.categoryId ?: 0
        )
    }

    override fun onCleared() {
        // Sends the close event once, when the ViewModel is cleared.
        tracker.trackEvent(STATISTICS_ALL_CLOSED) { setAdId(adId.toString()) }
        super.onCleared()
    }

    fun onUiEvent(event: StatisticsEvent) {
        when (event) {
            // The swipeRefresh flag is set only on an existing Success; loadData then replaces the
            // whole state with the newly built one.
            Retried, Refreshed -> {
                (ad.value as? Success)?.let {
                    ad.value = it.copy(swipeRefresh = true)
                }
                loadData()
            }
            is PreviousChartPageNavigated -> {
                tracker.trackEvent(STATISTICS_ADS_PREVIOUS_7_DAYS_GRAPH) {
                    addGraphType(event.statisticType)
                    setAdId(adId.toString())
                }
            }
            is NextChartPageNavigated -> {
                tracker.trackEvent(STATISTICS_ADS_NEXT_7_DAYS_GRAPH) {
                    addGraphType(event.statisticType)
                    setAdId(adId.toString())
                }
            }
            ScreenOpened -> updateContent(ChartPageSelected(adId))
            ChartClosed -> {
                tracker.trackEvent(STATISTICS_PROMO) {
                    setSourceScreen(STATISTICS_SCREEN)
                }
                val adId = this.adId
                // The category comes from the current Success header, or is null when the state is
                // not Success.
                updateContent(ChartPageSelectedWithValue(adId, (state.value as? Success)?.ad?.categoryId))
            }
            // Opening the chart clears any pending chart event.
            ChartOpened -> updateContent(null)
            ScreenClosed -> {
                // Resetting to Empty before reloading makes the screen go through a fresh load
                // instead of keeping the old data.
                ad.value = Empty
                loadData()
            }
        }
    }

    companion object {
        private const val AD_ID_KEY = "extra_ad_id"
        /**
         * The most days before today that the series reaches back.
         */
        private const val MIN_STATISTICS_RANGE = 30L
        /**
         * Days per chart page.
         */
        private const val CHART_PAGE_SIZE = 7
        private const val STATISTICS_SCREEN = "ad_statistics"
        private const val STATISTICS_PROMO = "ad_statistics_promo"
        private const val STATISTICS_ALL_CLOSED = "ad_statistics_close"
        private const val STATISTICS_ADS_NEXT_7_DAYS_GRAPH = "next7days_adstatistics_graph"
        private const val STATISTICS_ADS_PREVIOUS_7_DAYS_GRAPH = "previous7days_adstatistics_graph"
    }
}
