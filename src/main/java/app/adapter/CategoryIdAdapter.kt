/*
 * Converts the single-field CategoryId object between JSON and the query model. It reads and
 * writes the id under the "ID" key with the library's Int adapter, and HomepageAdapter uses it for
 * each entry of featuredCategories.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import query.HomepageQuery

object CategoryIdAdapter : Adapter<HomepageQuery.CategoryId> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomepageQuery.CategoryId {
        var _id: Int? = null
        while (true) {
            when (reader.selectName(keys)) {
                0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If "ID" never appeared, _id is still null and the !! throws instead of building a
        // CategoryId.
        return HomepageQuery.CategoryId(
          id = _id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomepageQuery.CategoryId) {
        writer.name("ID")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    private val keys = listOf(
        "ID"
    )
}
