/*
 * Decodes a hand-written criteria body with kotlinx.serialization. It checks that each unfamiliar
 * sort rule, direction, filter value and filter type becomes its enum's Unknown. It also checks
 * that the UI state applies the sort the server marked as default.
 */
package com.norravia.delivery.orders.criteria

import com.norravia.delivery.orders.criteria.filter.Filter
import com.norravia.delivery.orders.criteria.filter.FilterValue
import com.norravia.delivery.orders.criteria.sort.Sort
import com.norravia.delivery.orders.remote.model.GetCriteriaResponse
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The orders overview's criteria; names the app doesn't know read as Unknown, not as a failed load. */
class CriteriaResponseTest {

    /**
     * Fields the response model doesn't declare are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun unknownNamesFallBackAndTheDefaultSortIsApplied() {
        // "price", "up", "nextweek" and "colour" are the names meant to be unknown. The first sort
        // is the only one with default true.
        val body = """{"data":{
            "sort":[{"rule":"date","direction":"descending","default":true},{"rule":"price","direction":"up"}],
            "filter":[{"selection":"single","id":"tf","type":"timeframe","values":[{"id":"1","filterValue":"lastweek"},{"id":"2","filterValue":"nextweek"}]},
                      {"selection":"multi","id":"st","type":"colour","values":[]}]}}"""
        val data = json.decodeFromString(GetCriteriaResponse.serializer(), body).data

        assertEquals(listOf(Sort.Rule.Date, Sort.Rule.Unknown), data.sort.map { it.rule })
        assertEquals(Sort.Direction.Unknown, data.sort[1].direction)
        assertEquals(listOf(FilterValue.LastWeek, FilterValue.Unknown), data.filter[0].values.map { it.filterValue })
        assertEquals(listOf(Filter.Category.TimeFrame, Filter.Category.Unknown), data.filter.map { it.type })
        // Sorts built from the decoded list must pick the first sort as applied, because it is the
        // one flagged default.
        assertEquals(data.sort[0], CriteriaUiState(CriteriaUiState.Sorts(data.sort)).sorts.applied)
    }
}
