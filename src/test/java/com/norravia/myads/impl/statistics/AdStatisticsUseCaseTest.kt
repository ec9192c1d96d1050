/*
 * Checks an ad's daily statistics in three ways: the use case against the stub server's views,
 * messages and paid features, the generated PaidFeaturesQuery adapter on raw JSON, and
 * DateHelper's day listing under a fixed clock. Days are compared as the millisecond values that
 * startOfDay gives.
 */
package com.norravia.myads.impl.statistics

import app.injection.AppComponent
import app.injection.parts.adStatisticsUseCase
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.norravia.myads.PaidFeaturesQuery
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.StubServerAdStatistics
import time.TimeProvider

/** An ad's daily statistics from the GraphQL service: counts by day, and promotion days of promoting features only. */
@RunWith(RobolectricTestRunner::class)
class AdStatisticsUseCaseTest {

    private val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent() as AppComponent

    @Test
    fun dailyCountsAndOnlyPushUpDaysArePromoted() {
        StubServer.start()
        // Runs execute for ad "42" and blocks until its Result arrives.
        val stats = runBlocking { app.adStatisticsUseCase().execute("42") }.getOrThrow()

        val today = startOfDay(System.currentTimeMillis())
        val day = TimeUnit.DAYS.toMillis(1)
        // Each stub count comes back as a double, in the same day order.
        assertEquals(StubServerAdStatistics.views.map { it.toDouble() }, stats.views.map { it.value })
        assertEquals(StubServerAdStatistics.messages.map { it.toDouble() }, stats.messages.map { it.value })
        // The last point falls on today.
        assertEquals(today, stats.views.last().date)
        // The push-up runs from yesterday to today; the highlight two days ago is no promotion.
        assertEquals(setOf(today - day, today), stats.promotedDays)
    }

    @Test
    fun aNullPaidFeatureIsSkipped() {
        val json = """{"b2c":{"paidFeatures":[null,{"index_id":1,"index_type":"pushup","bought_at":null,"expires_at":null}]}}"""
        // Parses the JSON with the query's generated adapter and no custom scalars; "42" and 30
        // only build the query.
        val data = PaidFeaturesQuery("42", 30).adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

        // The null entry is dropped, leaving the one pushup with null dates.
        assertEquals(listOf(PaidFeaturesQuery.PaidFeature(1, "pushup", null, null)), data.b2c?.paidFeatures)
    }

    @Test
    fun aFeatureRunningPastTomorrowCountsNoLaterDays() {
        val day = TimeUnit.DAYS.toMillis(1)
        // Midday of today, so the clock never sits on a day boundary.
        val now = startOfDay(System.currentTimeMillis()) + day / 2
        // The TimeProvider override makes every "now" inside the helper equal to this value.
        val helper = DateHelper(Locale.US, object : TimeProvider() { override fun currentTimeMillis() = now })

        // Asks for the days from two days before now to five days after it.
        val days = helper.listDaysBetween(Date(now - 2 * day), Date(now + 5 * day))

        val today = startOfDay(now)
        // The list stops at tomorrow: four days from today minus two up to today plus one,
        // although the end date lies five days ahead.
        assertEquals(listOf(today - 2 * day, today - day, today, today + day), days)
    }
}
