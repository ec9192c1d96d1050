/*
 * Converts the bulk action item status enum between GraphQL string and enum via its raw value.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.type.AdBulkActionItemStatus
import com.apollographql.apollo3.api.json.JsonWriter

object AdBulkActionItemStatusAdapter : Adapter<AdBulkActionItemStatus> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdBulkActionItemStatus {
        // A JSON null fails the !! check; any string is handed to safeValueOf.
        return AdBulkActionItemStatus.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionItemStatus) {
        writer.value(value.rawValue)
    }
}
