/*
 * Maps the sorting direction enum to and from GraphQL strings; the history filter adapter uses it
 * to write its direction field.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.type.B2CAdSortingDirection
import com.apollographql.apollo3.api.json.JsonWriter

object B2CAdSortingDirectionAdapter : Adapter<B2CAdSortingDirection> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): B2CAdSortingDirection {
        // nextString()!! rejects a JSON null; safeValueOf resolves the value.
        return B2CAdSortingDirection.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: B2CAdSortingDirection) {
        writer.value(value.rawValue)
    }
}
