/*
 * Converts B2CRepostingAction between JSON and the enum through its raw string value. Reading
 * needs a non-null string, since the !! turns a null from nextString into NullPointerException,
 * and writing emits rawValue as a plain JSON string.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.type.B2CRepostingAction

object B2CRepostingActionAdapter : Adapter<B2CRepostingAction> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): B2CRepostingAction = B2CRepostingAction.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: B2CRepostingAction
    ) {
        writer.value(value.rawValue)
    }
}
