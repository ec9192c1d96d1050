/*
 * Describes one GraphQL query that fetches a page of ads eligible for a bulk export action,
 * together with their total count, and the typed result it decodes into. Apollo reads the
 * operation text from document(), writes the four variables through
 * BulkActionsEligibleExportAdsVariablesAdapter and parses the response with B2cDataAdapter into
 * the nested Data, B2c, BulkActions, RetrieveExportAds and Item classes. The nullability of those
 * classes follows the selection set.
 */
package com.norravia.myads

import com.apollographql.apollo3.api.json.JsonWriter

import app.myads.adapter.B2cDataAdapter
import app.myads.adapter.BulkActionsEligibleExportAdsVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.norravia.myads.type.AdBulkActionType
import com.norravia.myads.type.AdPriceType
import com.norravia.myads.type.B2CAdStatus

/**
 * limit and offset default to Optional.Absent, which marks them as not set, unlike
 * Optional.Present(null). actionType and status have no default because the operation declares
 * them non-null with !.
 */
data class BulkActionsEligibleExportAdsQuery(
    val limit: Optional<Int?> = Optional.Absent,
    val offset: Optional<Int?> = Optional.Absent,
    val actionType: AdBulkActionType,
    val status: B2CAdStatus,
): Query<BulkActionsEligibleExportAdsQuery.Data> {
  override fun document(): String = document

  override fun name(): String = "BulkActionsEligibleExportAds"

  override fun id(): String = "208cd2555071235dcbc5dd26d3aa299a464992171d5b5cd703d99955bfaeaeb8"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BulkActionsEligibleExportAdsVariablesAdapter.writeValue(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = B2cDataAdapter.obj(false)

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * The backslash before each $ in the document keeps Kotlin from reading $limit and the other
   * variables as string templates, so the literal GraphQL variable names reach the server.
   */
  companion object {
    /**
     * The operation definition.
     */
    val document: String
      get() = "query BulkActionsEligibleExportAds(\$limit: Int, \$offset: Int, \$actionType: AdBulkActionType!, \$status: B2CAdStatus!) { b2c { bulkActions { retrieveExportAds(limit: \$limit, offset: \$offset, actionType: \$actionType, status: \$status) { totalCount items { id title description externalId photos price priceType currency daysToExpire reposting } } } } }"
  }

  data class Item(
    val id: Int,
    val title: String,
    val description: String,
    val externalId: String?,
    val photos: List<String>?,
    val price: String?,
    val priceType: AdPriceType?,
    val currency: String?,
    val daysToExpire: Int?,
    val reposting: Boolean?,
  )

  data class RetrieveExportAds(
    val totalCount: Int,
    val items: List<Item>?,
  )

  data class BulkActions(
    val retrieveExportAds: RetrieveExportAds?,
  )

  data class B2c(
    val bulkActions: BulkActions?,
  )

  data class Data(
    val b2c: B2c?,
  ): Query.Data
}
