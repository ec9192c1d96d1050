package com.norravia.myads

import app.myads.adapter.AdIdAdapter
import app.myads.adapter.B2cModerationReasonAdapter
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.z_2

/**
 * Apollo query for the moderation reason of one ad; the id field is sent as the non-null $id
 * variable.
 */
data class ModerationReasonQuery(
    val id: String
) : d0_2<ModerationReasonQuery.Data> {
    // query document
    override fun c() = Companion.document()

    // operation name
    override fun d() = "ModerationReason"

    /**
     * Persisted-query hash sent in place of the document text, so it must change whenever the
     * query string below changes.
     */
    override fun id(): String = "bc57f15d6ca6d0df6f18a8147a3f723fe2251d8be36bc511ea7f209e162e417a"

    // writes the query variables
    override fun a(writer: w6.d_2, customScalarAdapters: n_2) {
        AdIdAdapter.writeValue(writer, customScalarAdapters, this)
    }

    // response adapter
    override fun b(): b_2<Data> = d_2.d(B2cModerationReasonAdapter, false)

    data class ModerationReason(val reason: String?)

    data class B2c(val moderationReason: ModerationReason?)

    data class Data(val b2c: B2c?) : z_2.a_2

    companion object {
        /**
         * ${'$'} emits a literal dollar sign, since a bare $id would be Kotlin string
         * interpolation.
         */
        fun document(): String = "query ModerationReason(${'$'}id: String!) { b2c { moderationReason(adId: ${'$'}id) { reason } } }"
    }
}
