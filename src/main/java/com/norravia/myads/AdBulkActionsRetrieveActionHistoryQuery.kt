/*
 * Defines an Apollo GraphQL query that fetches the history of one bulk action by id, with an
 * optional item status filter and limit/offset paging. The variables are written to JSON by a
 * separate variables adapter. The response is parsed by the adapter from adapter() into the nested
 * Data, B2c, BulkActions, AdActionHistory, Item and Ad classes, which mirror the selection set in
 * OPERATION_DOCUMENT field by field. A field added or removed in the document therefore needs the
 * matching change in these classes and their adapters.
 */
package com.norravia.myads

import app.myads.adapter.B2cActionsAdapter
import app.myads.adapter.AdBulkActionsRetrieveActionHistoryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.norravia.myads.type.AdBulkActionItemStatus
import com.norravia.myads.type.AdBulkActionStatus

/**
 * With Apollo's Optional, Absent leaves a variable out of the request, while Present(null) sends
 * an explicit null.
 */
data class AdBulkActionsRetrieveActionHistoryQuery(
  val id: String,
  val statusFilter: Optional<AdBulkActionItemStatus?>,
  val limit: Optional<Int?>,
  val offset: Optional<Int?>,
) : Query<AdBulkActionsRetrieveActionHistoryQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AdBulkActionsRetrieveActionHistoryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = B2cActionsAdapter.obj()

  /**
   * Declares the response root as a field named "data" of GraphQL type "Query".
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * b2c, bulkActions and adActionHistory are all nullable, so callers must null-check each level
   * before reaching the items.
   */
  data class Data(
    val b2c: B2c?,
  ) : Query.Data

  data class B2c(
    val bulkActions: BulkActions?,
  )

  data class BulkActions(
    val adActionHistory: AdActionHistory?,
  )

  /**
   * totalPages comes from the server and is not derived from limit or offset here.
   */
  data class AdActionHistory(
    val id: String,
    val status: AdBulkActionStatus,
    val created_at: String,
    val totalPages: Int,
    val items: List<Item>,
  )

  data class Item(
    val id: String,
    val adId: String,
    val ad: Ad,
    val message: String?,
    val status: AdBulkActionItemStatus,
    val created_at: String,
    val updated_at: String,
  )

  data class Ad(
    val title: String,
    val price: String,
    val currency: String,
    val imageUrl: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "64f6b0460005c1f3ee50a90ce51d25120dbcf0782532b71097dc7a6f1bf5d205"

    /**
     * The getter rebuilds the string on every access, and ${'$'} inserts a literal dollar sign so
     * that names such as $id are not read as Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query AdBulkActionsRetrieveActionHistory(${'$'}id: String!, ${'$'}statusFilter:" +
        " AdBulkActionItemStatus, ${'$'}limit: Int, ${'$'}offset: Int) { b2c { bulkActions {" +
        " adActionHistory(id: ${'$'}id, statusFilter: ${'$'}statusFilter, limit: ${'$'}limit," +
        " offset: ${'$'}offset) { id status created_at totalPages items { id adId ad { title" +
        " price currency imageUrl } message status created_at updated_at } } } } }"

    const val OPERATION_NAME: String = "AdBulkActionsRetrieveActionHistory"
  }
}
