/*
 * Describes a GraphQL query that fetches one page of bulk-action history, giving each action's
 * type, status, creation time and per-item counts. The Apollo runtime takes the operation text
 * from document(). It writes limit, offset and sorting through FilterParamsAdapter in
 * serializeVariables, and turns the response into Data through the adapter from adapter(). Data
 * nests b2c, bulkActions and adAllActionHistory in the same order as the selection set in
 * operationDocument().
 */
package com.norravia.myads

import app.myads.adapter.B2cWrapperAdapter2
import app.myads.adapter.FilterParamsAdapter
import app.myads.bulk.AdBulkActionHistorySortingInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.norravia.myads.type.AdBulkActionStatus
import com.norravia.myads.type.AdBulkActionType

/**
 * limit and offset are Optional, so each may be absent, present with null, or present with a
 * number. sorting is required, matching the non-null $sorting variable in the document.
 */
class AdBulkActionsRetrieveAllActionHistoryQuery(
    val limit: Optional<Int?>,
    val offset: Optional<Int?>,
    val sorting: AdBulkActionHistorySortingInput,
) : Query<AdBulkActionsRetrieveAllActionHistoryQuery.Data> {
    override fun document(): String =
        operationDocument()

    override fun name(): String =
        "AdBulkActionsRetrieveAllActionHistory"

    override fun id(): String =
        "59fe583639423913244ebd59fbd973c0e0a1fd13a71fbb2d23c054be69d97a64"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        FilterParamsAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
        B2cWrapperAdapter2.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Two queries are equal only when all three variables match, and Optional.Absent and a present
     * null count as different values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdBulkActionsRetrieveAllActionHistoryQuery) return false
        if (limit != other.limit) return false
        if (offset != other.offset) return false
        if (sorting != other.sorting) return false
        return true
    }

    /**
     * Folds the three variable hashes as (limit*31 + offset)*31 + sorting, so queries that equals
     * calls equal always hash the same. With hashes 1, 2 and 3 this gives (31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = limit.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + sorting.hashCode()
        return result
    }

    override fun toString(): String =
        "AdBulkActionsRetrieveAllActionHistoryQuery(limit=$limit, offset=$offset, sorting=$sorting)"

    /**
     * b2c, bulkActions and adAllActionHistory are each nullable, so reaching actions needs a null
     * check at every level.
     */
    data class Data(
        val b2c: B2c?,
    ) : Query.Data

    data class B2c(
        val bulkActions: BulkActions?,
    )

    data class BulkActions(
        val adAllActionHistory: AdAllActionHistory?,
    )

    /**
     * page and total are non-null, while the counts inside each action's itemStatistics may be
     * null.
     */
    data class AdAllActionHistory(
        val page: Int,
        val total: Int,
        val actions: List<Action>,
    )

    data class Action(
        val id: String,
        val action: AdBulkActionType,
        val status: AdBulkActionStatus,
        val createdAt: String,
        val itemStatistics: ItemStatistics,
    )

    data class ItemStatistics(
        val total: Int?,
        val success: Int?,
        val fail: Int?,
        val inProgress: Int?,
    )

    companion object {
        const val SCHEMA_VERSION: Int = 8

        fun operationDocument(): kotlin.String =
            "query AdBulkActionsRetrieveAllActionHistory(${'$'}limit: Int, ${'$'}offset: Int, ${'$'}sorting: AdBulkActionHistorySortingInput!) { b2c { bulkActions { adAllActionHistory(limit: ${'$'}limit, offset: ${'$'}offset, sorting: ${'$'}sorting) { page total actions { id action status created_at itemStatistics { total success fail in_progress } } } } } }"
    }
}
