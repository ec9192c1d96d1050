/*
 * Maps the B2CBulkStatus enum to and from its raw JSON string: fromJson reads a string and
 * converts it with fromRawValue, and toJson writes rawValue back. A null from nextString makes the
 * !! throw NullPointerException.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.type.B2CBulkStatus

object B2CBulkStatusAdapter : Adapter<B2CBulkStatus> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): B2CBulkStatus = B2CBulkStatus.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: B2CBulkStatus
    ) {
        writer.value(value.rawValue)
    }
}
