/*
 * Checks how the statistics view model lays out a month of per-day figures for an ad older than
 * its chart range. The test builds the view model by hand from the app's dependency component,
 * with ad 101 in the saved state and the StubServer serving the ad and its figures. It polls the
 * model's state until it reaches Success. Then it checks the page sizes, the overlap between the
 * first two pages, and the last three days' views, messages and promotion flags.
 */
package com.norravia.myads.impl.statistics

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import app.injection.parts.adStatisticsUseCase
import app.injection.parts.appCoroutineDispatchers
import app.injection.parts.getMyAdUseCase
import app.injection.parts.statisticsDateHelper
import app.injection.parts.tracker2
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubServerMyAds
import stubserver.StubServerAdStatistics
import time.TimeProvider

/** The statistics of an ad older than the chart range: 31 days in 7-day pages, the first overlapping. */
@RunWith(RobolectricTestRunner::class)
class StatisticsViewModelTest {

    /**
     * The Robolectric application is the generated dependency root, so casting it yields the
     * component whose accessors supply the view model's real use cases.
     */
    private val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent() as AppComponent

    @Test
    fun anOldAdsLastThirtyDaysInFullPagesEndingToday() {
        StubServer.start()
        // Resetting the my-ads data first means ad 101 is served as the test expects, whatever an
        // earlier test in this JVM changed.
        StubServerMyAds.reset()
        val viewModel = StatisticsViewModel(
            SavedStateHandle(mapOf("extra_ad_id" to 101)),
            app.getMyAdUseCase(),
            app.adStatisticsUseCase(),
            TimeProvider(),
            app.statisticsDateHelper(),
            app.appCoroutineDispatchers(),
            app.tracker2(),
        )
        // The lambda below reassigns this on every poll, so the cast after the wait reads the
        // state that satisfied the condition.
        var state = viewModel.state.value
        StartApp.waitUntil(Duration.ofMillis(100)) { state = viewModel.state.value; state is StatisticsState.Success }
        val success = state as StatisticsState.Success

        assertEquals("Road bike", success.ad.title)
        // 31 days (30 back and today): the first page is days 0..6, then 3..9, 10..16, 17..23, 24..30.
        assertEquals(listOf(7, 7, 7, 7, 7), success.views.map { it.size })
        // With 31 days and 7-day pages there are 31 - 28 = 3 spare days, so the second page starts
        // at day 3. The first page's days 3..6 (drop 3) must equal the second page's first four.
        assertEquals(success.views[0].drop(3), success.views[1].take(4))
        val lastDays = success.views.last().takeLast(3)
        // The server's views end today, so they must fill the last page's final three days. The
        // test holds only if the stub's list has exactly three entries.
        assertEquals(StubServerAdStatistics.views.map { it.toLong() }, lastDays.map { it.value })
        assertEquals(StubServerAdStatistics.messages.map { it.toLong() }, success.messages.last().takeLast(3).map { it.value })
        // The push-up runs yesterday and today; the highlight two days ago is no promotion.
        assertEquals(listOf(false, true, true), lastDays.map { it.promoted })
    }
}
