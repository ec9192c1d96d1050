package com.norravia.myads

import app.myads.adapter.B2cPageViewsAdapter
import app.myads.adapter.IdentifiedAdapter
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.z_2

/**
 * Apollo query for the page view count of one ad, keyed by the id field.
 */
data class PageViewsQuery(
    val id: String
) : d0_2<PageViewsQuery.Data> {
    // query document
    override fun c() = Companion.document()

    // operation name
    override fun d() = "PageViews"

    /**
     * Persisted-query hash identifying this exact document; editing the query text without
     * updating it breaks lookup.
     */
    override fun id(): String = "0ce221e9059a76ac3a3a0d1da0607b27ba81bdfe6ad23510dddaf7c32451c625"

    // writes the query variables
    override fun a(writer: w6.d_2, customScalarAdapters: n_2) {
        IdentifiedAdapter.writeValue(writer, customScalarAdapters, this)
    }

    // response adapter
    override fun b(): b_2<Data> = d_2.d(B2cPageViewsAdapter, false)

    /**
     * Unlike the other result fields, pageViews is non-null, so a missing value fails parsing
     * instead of yielding null.
     */
    data class PageViews(val pageViews: Int)

    data class B2c(val pageViews: PageViews?)

    data class Data(val b2c: B2c?) : z_2.a_2

    companion object {
        fun document(): String = "query PageViews(${'$'}id: String!) { b2c { pageViews(adId: ${'$'}id) { pageViews } } }"
    }
}
