/*
 * Maps StatsStatus to and from JSON by its raw string. Unlike the input adapters in this package,
 * it supports reading: fromRawValue gets the string read, and a null from nextString throws at the
 * !!.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.type.StatsStatus

object StatsStatusAdapter : Adapter<StatsStatus> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StatsStatus = StatsStatus.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatsStatus) {
        writer.value(value.rawValue)
    }
}
