/*
 * Describes a GraphQL query that reads the total, success, fail and in-progress counts for one
 * bulk action chosen by its id. Variables go out through AdBulkActionsStatisticsQueryAdapter, and
 * the response comes back through AdBulkActionsStatisticsDataAdapter, wrapped by obj().
 */
package com.norravia.myads

import app.myads.adapter.AdBulkActionsStatisticsDataAdapter
import app.myads.adapter.AdBulkActionsStatisticsQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * id fills the non-null $id String variable, and equals and hashCode rest on it alone.
 */
class AdBulkActionsStatisticsQuery(
    val id: String,
) : Query<AdBulkActionsStatisticsQuery.Data> {
    override fun document(): String =
        operationDocument()

    override fun name(): String =
        "AdBulkActionsStatistics"

    /**
     * id() returns the fixed operation identifier. The id property holds the bulk action's id sent
     * as a variable, and the two are unrelated values.
     */
    override fun id(): String =
        "89f4c74866d43ceb275d54e26c539333d1823041016fa15546b6d7496f146fcb"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AdBulkActionsStatisticsQueryAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
        AdBulkActionsStatisticsDataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdBulkActionsStatisticsQuery) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int =
        id.hashCode()

    override fun toString(): String =
        "AdBulkActionsStatisticsQuery(id=$id)"

    /**
     * Every level of b2c, bulkActions and adStatistics is nullable, and so is every count, so a
     * response may carry the path but no numbers.
     */
    data class Data(
        val b2c: B2c?,
    ) : Query.Data

    data class B2c(
        val bulkActions: BulkActions?,
    )

    data class BulkActions(
        val adStatistics: AdStatistics?,
    )

    data class AdStatistics(
        val total: Int?,
        val success: Int?,
        val fail: Int?,
        val inProgress: Int?,
    )

    companion object {
        fun operationDocument(): kotlin.String =
            "query AdBulkActionsStatistics(${'$'}id: String!) { b2c { bulkActions { adStatistics(id: ${'$'}id) { total success fail in_progress } } } }"
    }
}
