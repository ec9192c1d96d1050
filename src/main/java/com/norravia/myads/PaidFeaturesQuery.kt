package com.norravia.myads

import app.myads.adapter.B2cPaidFeaturesAdapter
import app.myads.adapter.PreferencesBindingBase
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d0_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.z_2

/**
 * Apollo query for the paid features of one ad; both fields map to non-null variables.
 */
data class PaidFeaturesQuery(
    val id: String,
    val period: Int
) : d0_2<PaidFeaturesQuery.Data> {
    // query document
    override fun c() = Companion.document()

    // operation name
    override fun d() = "PaidFeatures"

    /**
     * Persisted-query hash tied to the document text; keep both in step.
     */
    override fun id(): String = "fc52f0580bf002bf38f1fdda604abd094a2eae06099c6b30021798c39f8e2acf"

    // writes the query variables
    override fun a(writer: w6.d_2, customScalarAdapters: n_2) {
        PreferencesBindingBase.writeValue(writer, customScalarAdapters, this)
    }

    // response adapter
    override fun b(): b_2<Data> = d_2.d(B2cPaidFeaturesAdapter, false)

    /**
     * Snake_case names match the response fields verbatim, and every field may be null.
     */
    data class PaidFeature(
        val index_id: Int?,
        val index_type: String?,
        val bought_at: String?,
        val expires_at: String?
    )

    data class B2c(val paidFeatures: List<PaidFeature>?)

    data class Data(val b2c: B2c?) : z_2.a_2

    companion object {
        /**
         * Field order in the selection set is the order the response adapter expects.
         */
        fun document(): String = "query PaidFeatures(${'$'}id: String!, ${'$'}period: Int!) { b2c { paidFeatures(adId: ${'$'}id, period: ${'$'}period) { index_id index_type bought_at expires_at } } }"
    }
}
