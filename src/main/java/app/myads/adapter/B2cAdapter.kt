/*
 * Top-level data adapter of AdRepostingMutation. It reads the b2c field through B2cActionAdapter
 * and writes it back the same way. obj() wraps the nested object's braces and nullable() handles a
 * JSON null. Any selectName result other than 0 ends the read loop.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.AdRepostingMutation
import com.apollographql.apollo3.api.json.JsonWriter

internal object B2cAdapter: com.apollographql.apollo3.api.Adapter<AdRepostingMutation.Data> {
    val responseNames: List<String> = listOf("b2c")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdRepostingMutation.Data {
        // Keeps null when b2c is absent, so Data(null) is built instead of an error being thrown.
        var b2c: AdRepostingMutation.B2c? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> b2c = B2cActionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AdRepostingMutation.Data(b2c)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdRepostingMutation.Data) {
        writer.name("b2c")
        B2cActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.b2c)
    }
}
