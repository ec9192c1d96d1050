/*
 * Converts the B2C action enum to and from its GraphQL raw string.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.type.B2CAction
import com.apollographql.apollo3.api.json.JsonWriter

object B2CActionAdapter : Adapter<B2CAction> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): B2CAction {
        // A JSON null throws via !!; safeValueOf maps the string.
        return B2CAction.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: B2CAction) {
        writer.value(value.rawValue)
    }
}
