/*
 * Writes the single variable of GetAdBulkActions as an id key holding value.adId; it is used only
 * for output, and fromJson always throws IllegalStateException.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.GetAdBulkActions

object AdIdAdapter : Adapter<GetAdBulkActions> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAdBulkActions {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAdBulkActions) {
        // The written key is id, not the property name adId. StringAdapter is the non-nullable
        // adapter, so adId is always written as a string.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.adId)
    }
}
