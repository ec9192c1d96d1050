/*
 * Saves one search through the app's last-search data source and reads back the body that reached
 * StubServer, stored by site and session number. The body is parsed with kotlinx.serialization,
 * and its filters array is turned into a map by each entry's key field. The same data source must
 * then return the very map that was passed in. A single test checks both what is sent and what is
 * kept.
 */
package com.norravia.homefeed.lastsearch

import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.lastSearchDataSource
import app.injection.parts.sessionData
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.parameter.immutable.ImmutableParameterField.FilterType
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.StubServerLastSearchWrites

/** The app's last search: what a saved search sends to the server (empty filters left out, bounds truncated), and the filters it keeps. */
@RunWith(RobolectricTestRunner::class)
class LastSearchDataSourceTest {

    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun setUp() {
        // StubServer must be running before the data source is used, so each test starts it first.
        StubServer.start()
    }

    /**
     * Covers each filter kind: a range with only a lower bound, a value filter with one choice,
     * and a value filter with none.
     */
    private val search = mapOf(
        "query" to ImmutableParameterField("query", FilterType.String, value = "bike"),
        "category_id" to ImmutableParameterField("category_id", FilterType.Category, value = "37"),
        "sort_by" to ImmutableParameterField("sort_by", FilterType.String, value = "filter_float_price:asc"),
        "filter_float_price" to ImmutableParameterField("filter_float_price", FilterType.Range, rangeFrom = "100.7"),
        "filter_enum_state" to ImmutableParameterField("filter_enum_state", FilterType.Value, selectedValues = listOf("used")),
        "filter_enum_color" to ImmutableParameterField("filter_enum_color", FilterType.Value),
    )

    @Test
    fun aSavedSearchSendsItsWordsCategorySortingAndNonEmptyFilters() {
        // runBlocking waits for the suspending save, so the write is recorded before the checks
        // read it.
        runBlocking { app.lastSearchDataSource().saveSearch(search, true) }

        // Writes are stored as "olx/" plus the session's long id, and getValue throws if nothing
        // arrived under that key.
        val body = Json.parseToJsonElement(StubServerLastSearchWrites.lastSearches.getValue("olx/${app.sessionData().sessionLong}"))
            .jsonObject.getValue("search").jsonObject
        assertEquals("bike", body.getValue("query").jsonPrimitive.content)
        assertEquals("37", body.getValue("category_id").jsonPrimitive.content)
        // The filter_float_ prefix is dropped from the sort value, so filter_float_price:asc is
        // sent as price:asc.
        assertEquals("price:asc", body.getValue("sort_by").jsonPrimitive.content)
        val filters = body.getValue("filters").jsonArray.associate { it.jsonObject.getValue("key").jsonPrimitive.content to it.jsonObject }
        // A range's lower bound is sent as its own entry keyed with :from. The value 100.7 goes
        // out as 100, under the name price.
        assertEquals("100", filters.getValue("filter_float_price:from").getValue("value").jsonPrimitive.content)
        assertEquals("price", filters.getValue("filter_float_price:from").getValue("name").jsonPrimitive.content)
        assertEquals("used", filters.getValue("filter_enum_state").getValue("value").jsonArray.single().jsonPrimitive.content)
        // Filters with no value are left out, both the colour filter with no choice and the
        // range's missing upper bound.
        assertNull(filters["filter_enum_color"])
        assertNull(filters["filter_float_price:to"])
        // The kept filters still equal the input, including the empty colour filter and the
        // unrounded 100.7.
        assertEquals(search, app.lastSearchDataSource().getFilters())
    }

}
