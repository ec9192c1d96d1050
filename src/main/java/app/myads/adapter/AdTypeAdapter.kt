/*
 * Reads and writes the ad object of GetAdQuery. fromJson first scans the object for __typename,
 * then rewinds the reader so that DataTypeAdapter reads the same object again from its start, and
 * both results are joined in one GetAdAd. Rewinding needs a reader that can go back, which
 * AdWrapperAdapter provides by wrapping this adapter with obj(true).
 */
package app.myads.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.GetAdQuery
import vp.DataTypeAdapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object AdTypeAdapter: com.apollographql.apollo3.api.Adapter<GetAdQuery.GetAdAd> {
    val responseNames: List<String> = listOf("__typename")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAdQuery.GetAdAd {
        // Stays null if __typename is never matched, and the !! on the return then throws a
        // NullPointerException.
        var typename: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without this, the second read would begin past the fields this loop already consumed.
        reader.rewind()
        val ad = DataTypeAdapter.fromJson(reader, customScalarAdapters)
        return GetAdQuery.GetAdAd(typename = typename!!, ad = ad)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAdQuery.GetAdAd) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No name is written before this call, so the fields from DataTypeAdapter land in the same
        // JSON object as __typename.
        DataTypeAdapter.toJson(writer, customScalarAdapters, value.ad)
    }
}
