/*
 * Serializes the two input values of a HomepageQuery as JSON fields for Apollo. Reading is refused
 * because the type only ever appears as input.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import query.HomepageQuery

object FeaturedConfigInputAdapter : Adapter<HomepageQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomepageQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes only name/value pairs in a fixed order and opens no object itself, so the enclosing
     * beginObject/endObject must already be in place around this call.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomepageQuery) {
        writer.name("featuredArticlesAmount")
        IntAdapter.toJson(writer, customScalarAdapters, value.featuredArticlesAmount)
        writer.name("includePeltaTix")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includePeltaTix)
    }
}
