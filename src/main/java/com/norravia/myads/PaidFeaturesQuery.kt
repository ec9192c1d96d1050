/*
 * Models the PaidFeatures query, which asks for the paid features of one ad over a period. Both
 * variables, id and period, are handed to PreferencesBindingBase.writeValue together with the
 * query object. The response adapter turns the reply into Data with a nullable b2c holding a
 * nullable list of PaidFeature records.
 */
package com.norravia.myads

import app.myads.adapter.B2cPaidFeaturesAdapter
import app.myads.adapter.PreferencesBindingBase
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class PaidFeaturesQuery(
    val id: String,
    val period: Int
) : Query<PaidFeaturesQuery.Data> {
    // query document
    override fun document() = Companion.document()

    // operation name
    override fun name() = "PaidFeatures"

    override fun id(): String = "fc52f0580bf002bf38f1fdda604abd094a2eae06099c6b30021798c39f8e2acf"

    // writes the query variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PreferencesBindingBase.writeValue(writer, customScalarAdapters, this)
    }

    // response adapter
    override fun adapter(): Adapter<Data> = B2cPaidFeaturesAdapter.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Each property lines up, in order, with one snake_case field the document selects: index_id,
     * index_type, bought_at and expires_at. All four are nullable, and the two times stay raw
     * strings.
     */
    data class PaidFeature(
        val indexId: Int?,
        val indexType: String?,
        val boughtAt: String?,
        val expiresAt: String?
    )

    data class B2c(val paidFeatures: List<PaidFeature>?)

    data class Data(val b2c: B2c?) : Query.Data

    companion object {
        /**
         * The document declares $period as Int!, which matches the non-null period property.
         */
        fun document(): String = "query PaidFeatures(${'$'}id: String!, ${'$'}period: Int!) { b2c { paidFeatures(adId: ${'$'}id, period: ${'$'}period) { index_id index_type bought_at expires_at } } }"
    }
}
