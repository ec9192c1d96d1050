/*
 * Reads and writes the b2c object of the category counters query, whose only field is a nullable
 * list of counters. Each list element is an object handed to TypeAdapter2, and B2cCountersAdapter
 * calls this adapter inside obj().
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.norravia.myads.CategoryCountersQuery
import com.apollographql.apollo3.api.json.JsonWriter

object CategoryAdsCountersAdapter : Adapter<CategoryCountersQuery.B2c> {
    val responseNames = listOf("categoryAdsCounters")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryCountersQuery.B2c {
        var categoryAdsCounters: List<CategoryCountersQuery.CategoryAdsCounter>? = null
        while (true) {
            if (reader.selectName(responseNames) == 0) {
                // The wrappers apply from the inside out: obj() around each element, nullable() on
                // each element, list() for the array and nullable() for the whole field. So
                // [{"type": "x"}, null] gives a two-element list whose second item is null, and a
                // JSON null gives a null list. Element types are erased, so the cast checks only
                // for a List at run time.
                categoryAdsCounters = TypeAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters) as
                        List<CategoryCountersQuery.CategoryAdsCounter>?
                continue
            }
            break
        }
        return CategoryCountersQuery.B2c(
                categoryAdsCounters = categoryAdsCounters
            )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryCountersQuery.B2c
    ) {
        writer.name("categoryAdsCounters")
        TypeAdapter2.obj().nullable().list().nullable().toJson(writer,
                customScalarAdapters, value.categoryAdsCounters)
    }
}
