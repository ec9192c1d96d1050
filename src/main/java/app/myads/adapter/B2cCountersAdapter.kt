/*
 * Maps the top-level Data of the category counters query to and from JSON through its single
 * nullable b2c field. It delegates the nested object to CategoryAdsCountersAdapter, which reads
 * the list of counters through TypeAdapter2.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.CategoryCountersQuery
import com.apollographql.apollo3.api.json.JsonWriter

object B2cCountersAdapter : Adapter<CategoryCountersQuery.Data> {
    val responseNames = listOf("b2c")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryCountersQuery.Data {
        var b2c: CategoryCountersQuery.B2c? = null
        while (true) {
            if (reader.selectName(responseNames) == 0) {
                // The as cast checks at run time that the delegate produced a
                // CategoryCountersQuery.B2c or null.
                b2c = CategoryAdsCountersAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as
                        CategoryCountersQuery.B2c?
                continue
            }
            break
        }
        return CategoryCountersQuery.Data(
                b2c = b2c
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CategoryCountersQuery.Data
    ) {
        writer.name("b2c")
        // A null b2c is not left out: the key is still written, followed by a JSON null.
        CategoryAdsCountersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.b2c)
    }
}
