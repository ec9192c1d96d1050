/*
 * Reads and writes the object that holds GetAdQuery's single ad field and hands that field to
 * AdTypeAdapter. obj(true) asks for a buffered object adapter, which lets AdTypeAdapter rewind the
 * reader. nullable() turns a JSON null ad into a Kotlin null.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.GetAdQuery
import com.apollographql.apollo3.api.json.JsonWriter

internal object AdWrapperAdapter: com.apollographql.apollo3.api.Adapter<GetAdQuery.GetAdB2c> {
    val responseNames: List<String> = listOf("ad")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAdQuery.GetAdB2c {
        // Left null when the ad key is never matched, so GetAdB2c then holds null, just as for a
        // JSON null.
        var ad: GetAdQuery.GetAdAd? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> ad = AdTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetAdQuery.GetAdB2c(ad)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAdQuery.GetAdB2c) {
        writer.name("ad")
        AdTypeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ad)
    }
}
