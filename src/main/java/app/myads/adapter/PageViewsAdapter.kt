package app.myads.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.norravia.myads.PageViewsQuery.B2c
import com.norravia.myads.PageViewsQuery.PageViews

object PageViewsAdapter : Adapter<B2c> {
    val FIELD_NAMES = listOf("pageViews")

    /**
     * pageViews is optional. Data ends at the first unrecognised name, and a missing value leaves
     * it null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): B2c {
        var pageViews: PageViews? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> pageViews = d_2.b(PageViewsDataAdapter.obj()).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return B2c(pageViews)
    }

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: B2c) {
        writer.F("pageViews")
        // The nested object is written through PageViewsDataAdapter, the same adapter fromJson
        // reads it with.
        d_2.b(PageViewsDataAdapter.obj()).toJson(writer, customScalarAdapters, value.pageViews)
    }
}
