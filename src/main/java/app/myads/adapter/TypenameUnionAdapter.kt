/*
 * Reads and writes one item of the my-ads list, combining its __typename with the fields
 * DataTypeAdapter parses from the same JSON object. Parsing takes two passes over that object: the
 * first picks out __typename, then the reader rewinds and DataTypeAdapter makes the second pass.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.GetMyAdsQuery
import vp.DataTypeAdapter
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameUnionAdapter : Adapter<GetMyAdsQuery.GetMyAdsItem> {
    val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetMyAdsQuery.GetMyAdsItem {
        var typename: String? = null
        while (true) {
            if (reader.selectName(responseNames) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                continue
            }
            break
        }
        // The fragment is read from the same object again, starting over from its first field
        reader.rewind()
        val ad = DataTypeAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws a NullPointerException if the object had no __typename.
        return GetMyAdsQuery.GetMyAdsItem(
                typename = typename!!,
                ad = ad
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetMyAdsQuery.GetMyAdsItem
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No name is written before this call, so DataTypeAdapter's output goes into the same
        // object that already holds __typename.
        DataTypeAdapter.toJson(writer, customScalarAdapters, value.ad)
    }
}
