/*
 * Writes the variables of DeliveryStatusQuery as a single id string. fromJson always throws
 * IllegalStateException, so this adapter only serves to serialize the query.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.DeliveryStatusQuery

internal object BulkItemIdAdapter: com.apollographql.apollo3.api.Adapter<DeliveryStatusQuery> {
    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryStatusQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryStatusQuery) {
        writer.name("id")
        // StringAdapter is not wrapped in nullable(), so id must be a non-null String.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
