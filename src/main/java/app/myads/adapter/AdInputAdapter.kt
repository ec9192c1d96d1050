/*
 * Writes the variables of GetAdQuery as JSON and cannot read them back. fromJson always throws,
 * while toJson hands over to writeInput.
 */
package app.myads.adapter

import com.norravia.myads.GetAdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader

object AdInputAdapter : Adapter<GetAdQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAdQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAdQuery) {
        writeInput(writer, customScalarAdapters, value)
    }

    /**
     * The "id" key is always written. "isFetchRefreshPrice" is written with its own value only
     * when it is Optional.Present.
     */
    fun writeInput(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAdQuery) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        if (value.isFetchRefreshPrice is Optional.Present) {
            writer.name("isFetchRefreshPrice")
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.isFetchRefreshPrice)
        } else {
            if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
                writer.name("isFetchRefreshPrice")
                BooleanAdapter.toJson(writer, customScalarAdapters, false)
            }
        }
    }
}
