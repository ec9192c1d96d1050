/*
 * Converts PageViewsQuery.PageViews, a single required integer count, to and from JSON under the
 * key pageViews.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.norravia.myads.PageViewsQuery

object PageViewsAdapter2 : Adapter<PageViewsQuery.PageViews> {
    val RESPONSE_NAMES = listOf("pageViews")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageViewsQuery.PageViews {
        var pageViews: Int? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The plain IntAdapter is used instead of NullableIntAdapter, so this field is
                // treated as a non-null number.
                0 -> pageViews = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The !! throws when pageViews was absent from the object, because the count is required.
        return PageViewsQuery.PageViews(
            pageViews = pageViews!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageViewsQuery.PageViews) {
        writer.name("pageViews")
        // The count is always written as a number.
        IntAdapter.toJson(writer, customScalarAdapters, value.pageViews)
    }
}
