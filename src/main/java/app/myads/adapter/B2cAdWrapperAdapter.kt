/*
 * Top-level data adapter of GetAdQuery: it reads b2c through AdWrapperAdapter, which reads ad
 * through AdTypeAdapter, so one call parses the chain data, b2c, ad. Here obj() is not buffered;
 * buffering starts one level down, at the ad object.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.GetAdQuery
import com.apollographql.apollo3.api.json.JsonWriter

internal object B2cAdWrapperAdapter: com.apollographql.apollo3.api.Adapter<GetAdQuery.GetAdData> {

    val responseNames: List<String> = listOf("b2c")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAdQuery.GetAdData {
        // Null both when b2c is JSON null and when the key never appears, and the caller cannot
        // tell these two cases apart.
        var b2c: GetAdQuery.GetAdB2c? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> b2c = AdWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetAdQuery.GetAdData(b2c)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAdQuery.GetAdData) {
        writer.name("b2c")
        AdWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.b2c)
    }
}
