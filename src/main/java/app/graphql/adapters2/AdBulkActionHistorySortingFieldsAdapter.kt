/*
 * Maps the history sorting field enum to and from its GraphQL string by raw value.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.type.AdBulkActionHistorySortingFields
import com.apollographql.apollo3.api.json.JsonWriter

object AdBulkActionHistorySortingFieldsAdapter : Adapter<AdBulkActionHistorySortingFields> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdBulkActionHistorySortingFields {
        // nextString()!! throws on a JSON null, and safeValueOf decides what an unknown string
        // becomes.
        return AdBulkActionHistorySortingFields.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionHistorySortingFields) {
        writer.value(value.rawValue)
    }
}
