/*
 * Reads and writes the bulk action status enum as its GraphQL raw string.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.type.AdBulkActionStatus
import com.apollographql.apollo3.api.json.JsonWriter

object AdBulkActionStatusAdapter : Adapter<AdBulkActionStatus> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdBulkActionStatus {
        // A null token throws through !!, and safeValueOf handles strings outside the known set.
        return AdBulkActionStatus.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionStatus) {
        writer.value(value.rawValue)
    }
}
