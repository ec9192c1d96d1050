/*
 * Writes the variables of StatsHistoryQuery as id and then period. fromJson always throws
 * IllegalStateException, so this adapter only serves to serialize the query.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.StatsHistoryQuery
import com.apollographql.apollo3.api.json.JsonWriter

internal object StatisticsPeriodAdapter: com.apollographql.apollo3.api.Adapter<StatsHistoryQuery> {
    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatsHistoryQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatsHistoryQuery) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("period")
        // IntAdapter is not wrapped in nullable(), so period is written as a plain JSON number and
        // must be set.
        IntAdapter.toJson(writer, customScalarAdapters, value.period)
    }
}
