/*
 * Describes an Apollo GraphQL query that pages through bulk uploads of the delivery type. The
 * instance's limit and offset are written as variables through DeliveryHistoryQueryAdapter, and
 * the reply is read through an object adapter from BulkUploadsAdapter into nested
 * DeliveryHistoryData, DeliveryHistoryBulkUploads and DeliveryHistoryItem values. None of these
 * levels is nullable.
 */
package com.norravia.myads

import app.myads.adapter.BulkUploadsAdapter
import app.myads.adapter.DeliveryHistoryQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.norravia.myads.type.B2CBulkStatus
import com.apollographql.apollo3.api.json.JsonWriter

data class DeliveryHistoryQuery(
    val limit: Int,
    val offset: Int
): Query<DeliveryHistoryQuery.DeliveryHistoryData> {

    companion object {

        /**
         * The upload type is a literal in the text rather than a variable, so only limit and
         * offset vary. Each item asks for exactly the three fields DeliveryHistoryItem holds.
         */
        val query: String = "query DeliveryHistory(\$limit: Int!, \$offset: Int!) { bulkUploads(limit: \$limit, offset: \$offset, type: \"delivery\") { items { id createdAt status } } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        DeliveryHistoryQueryAdapter.writeValue(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<DeliveryHistoryData> = BulkUploadsAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun document(): String = query

    override fun name(): String = "DeliveryHistory"

    /**
     * Fixed operation id handed to the Apollo client; it is not computed from the document at run
     * time, so editing the query text leaves it unchanged.
     */
    override fun id(): String = "86b269d176facc8550fe8e5bd5d95c83ebf18c9a22e33d7907072dc23f481163"

    data class DeliveryHistoryData(
        val bulkUploads: DeliveryHistoryBulkUploads
    ) : Query.Data {
        override fun toString(): String = "Data(bulkUploads=$bulkUploads)"
    }
    data class DeliveryHistoryBulkUploads(
        val items: List<DeliveryHistoryItem>
    ) {
        override fun toString(): String = "BulkUploads(items=$items)"
    }
    data class DeliveryHistoryItem(
        val id: String,
        val createdAt: String,
        val status: B2CBulkStatus
    ) {
        override fun toString(): String = "Item(id=$id, createdAt=$createdAt, status=$status)"
    }
}
