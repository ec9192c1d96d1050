/*
 * Reads and writes one category ads counter, an object that holds a required type string.
 * CategoryAdsCountersAdapter applies it inside obj() to each element of its list.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.norravia.myads.CategoryCountersQuery
import com.apollographql.apollo3.api.json.JsonWriter

object TypeAdapter2 : Adapter<CategoryCountersQuery.CategoryAdsCounter> {
    /**
     * selectName returns index 0 of this list for the type key.
     */
    val responseNames = listOf("type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CategoryCountersQuery.CategoryAdsCounter {
        var type: String? = null
        while (true) {
            if (reader.selectName(responseNames) == 0) {
                type = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                continue
            }
            break
        }
        // type!! throws a NullPointerException when the object had no type key, so each counter
        // element has to carry it.
        return CategoryCountersQuery.CategoryAdsCounter(
                type = type!!
            )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryCountersQuery.CategoryAdsCounter
    ) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}
