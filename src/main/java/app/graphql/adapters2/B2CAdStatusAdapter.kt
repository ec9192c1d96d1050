/*
 * Converts the B2C ad status enum to and from the raw string GraphQL uses.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.type.B2CAdStatus
import com.apollographql.apollo3.api.json.JsonWriter

object B2CAdStatusAdapter : Adapter<B2CAdStatus> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): B2CAdStatus {
        // A JSON null throws via !!; safeValueOf maps the string.
        return B2CAdStatus.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: B2CAdStatus) {
        writer.value(value.rawValue)
    }
}
