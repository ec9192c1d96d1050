/*
 * Reads and writes the bulk action type enum as its GraphQL raw string.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.type.AdBulkActionType
import com.apollographql.apollo3.api.json.JsonWriter

object AdBulkActionTypeAdapter : Adapter<AdBulkActionType> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdBulkActionType {
        // A null token throws through !!; the string is resolved by safeValueOf.
        return AdBulkActionType.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdBulkActionType) {
        writer.value(value.rawValue)
    }
}
