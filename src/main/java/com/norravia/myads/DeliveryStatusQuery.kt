/*
 * Describes an Apollo GraphQL query that fetches the details of one bulk upload by its id. The id
 * is the only variable and is written through BulkItemIdAdapter. The reply is read through an
 * object adapter from BulkUploadDetailsAdapter into DeliveryStatusData. The details object itself
 * may be null, and inside it only the three counters are nullable.
 */
package com.norravia.myads

import app.myads.adapter.BulkItemIdAdapter
import app.myads.adapter.BulkUploadDetailsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.norravia.myads.type.B2CBulkStatus
import com.apollographql.apollo3.api.json.JsonWriter

data class DeliveryStatusQuery(
    val id: String
): Query<DeliveryStatusQuery.DeliveryStatusData> {

    companion object {

        val query: String = "query DeliveryStatus(\$id: String!) { bulkUploadDetails(id: \$id) { filename uploadedAt status rejectedAdsUrl counters { total completed failed } } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        BulkItemIdAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<DeliveryStatusData> = BulkUploadDetailsAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun document(): String = query

    override fun name(): String = "DeliveryStatus"

    override fun id(): String = "f3e5ac32e1d3173b8b86753f3beb5e106a9264de9ccea3d57bdb7d887b498b90"

    /**
     * A null bulkUploadDetails means the reply carried no upload, so callers have to check it
     * before reading status or counters.
     */
    data class DeliveryStatusData(
        val bulkUploadDetails: BulkUploadDetails?
    ) : Query.Data {
        override fun toString(): String = "Data(bulkUploadDetails=$bulkUploadDetails)"
    }
    /**
     * Unlike the other response types here, this class keeps the generated data-class toString,
     * which prints as BulkUploadDetails(filename=..., ...).
     */
    data class BulkUploadDetails(
        val filename: String,
        val uploadedAt: String,
        val status: B2CBulkStatus,
        val rejectedAdsUrl: String,
        val counters: DeliveryStatusCounters
    )
    /**
     * Each counter can be missing on its own: a reply with only total set prints as
     * Counters(total=5, completed=null, failed=null).
     */
    data class DeliveryStatusCounters(
        val total: Int?,
        val completed: Int?,
        val failed: Int?
    ) {
        override fun toString(): String = "Counters(total=$total, completed=$completed, failed=$failed)"
    }
}
