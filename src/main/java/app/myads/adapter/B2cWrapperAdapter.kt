/*
 * Converts CountersQuery's top-level Data, a single optional b2c object, to and from JSON by
 * handing that object to B2cAdsAdapter. The read loop keeps only b2c and stops as soon as
 * selectName reports anything other than index 0.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.norravia.myads.CountersQuery.B2c
import com.norravia.myads.CountersQuery.Data

object B2cWrapperAdapter : Adapter<Data> {
    val FIELD_NAMES = listOf("b2c")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var b2c: B2c? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> b2c = B2cAdsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No !! is applied here, so Data is built with a null b2c even when the key never
        // appeared.
        return Data(b2c)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("b2c")
        // The same nullable() wrapper is used as in reading, so a null b2c is written as a JSON null.
        B2cAdsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.b2c)
    }
}
