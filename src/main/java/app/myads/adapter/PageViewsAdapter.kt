/*
 * Reads and writes the b2c object of PageViewsQuery, whose only key, pageViews, is an optional
 * object handled by PageViewsAdapter2. B2cPageViewsAdapter reaches this adapter for its b2c field.
 * A pageViews key that is absent or null leaves B2c.pageViews null, and writing always emits the
 * key.
 */
package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.norravia.myads.PageViewsQuery.B2c
import com.norravia.myads.PageViewsQuery.PageViews

object PageViewsAdapter : Adapter<B2c> {
    /**
     * Index 0 in this list is the only branch fromJson matches; any other result ends the loop.
     */
    val FIELD_NAMES = listOf("pageViews")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): B2c {
        var pageViews: PageViews? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nullable() lets a JSON null through as null, and obj() consumes the braces
                // around the nested object.
                0 -> pageViews = PageViewsAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return B2c(pageViews)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: B2c) {
        writer.name("pageViews")
        // The nested object is written through PageViewsAdapter2, the same adapter fromJson
        // reads it with.
        PageViewsAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.pageViews)
    }
}
