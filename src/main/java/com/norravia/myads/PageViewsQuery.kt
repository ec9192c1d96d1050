/*
 * Models the PageViews query for one ad id, following the same pattern as the other queries: a
 * fixed document, name and id, plus variable writing and a response adapter. Variable writing is
 * handed to IdentifiedAdapter along with the whole query object. The parsed Data holds a nullable
 * b2c, whose nullable pageViews wraps a non-null Int.
 */
package com.norravia.myads

import app.myads.adapter.B2cPageViewsAdapter
import app.myads.adapter.IdentifiedAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class PageViewsQuery(
    val id: String
) : Query<PageViewsQuery.Data> {
    // query document
    override fun document() = Companion.document()

    // operation name
    override fun name() = "PageViews"

    override fun id(): String = "0ce221e9059a76ac3a3a0d1da0607b27ba81bdfe6ad23510dddaf7c32451c625"

    // writes the query variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        IdentifiedAdapter.toJson(writer, customScalarAdapters, this)
    }

    // response adapter
    override fun adapter(): Adapter<Data> = B2cPageViewsAdapter.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    data class PageViews(val pageViews: Int)

    data class B2c(val pageViews: PageViews?)

    /**
     * Callers must pass through two nullable levels, b2c and pageViews, before they reach the
     * non-null Int count.
     */
    data class Data(val b2c: B2c?) : Query.Data

    companion object {
        fun document(): String = "query PageViews(${'$'}id: String!) { b2c { pageViews(adId: ${'$'}id) { pageViews } } }"
    }
}
