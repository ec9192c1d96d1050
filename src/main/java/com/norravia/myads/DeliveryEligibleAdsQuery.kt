/*
 * Wraps the DeliveryEligibleAds GraphQL query, which fetches the ads eligible for delivery under a
 * required status, along with a total count. StatusAdapter writes the status variable, and
 * DeliveryEligibleAdsAdapter decodes the response into Data. Here deliveryEligibleAds and its
 * items list are declared non-null.
 */
package com.norravia.myads

import com.apollographql.apollo3.api.json.JsonWriter

import app.myads.adapter.DeliveryEligibleAdsAdapter
import app.myads.adapter.StatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.norravia.myads.type.B2CAdStatus
import fragment.ExportAd

data class DeliveryEligibleAdsQuery(
    val status: B2CAdStatus
): Query<DeliveryEligibleAdsQuery.Data> {
  override fun document(): String = document

  override fun name(): String = "DeliveryEligibleAds"

  override fun id(): String = "1bd215dd66ba4d027d9119296b7129eabfda62b2d4162d1835bfc653b26d25b4"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    StatusAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeliveryEligibleAdsAdapter.obj(false)

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * The document holds the query followed by the ExportAd fragment definition. The items selection
   * spreads ...ExportAd, so the fragment must travel in the same text, and its fields fill the
   * ExportAd object in each Item.
   */
  companion object {
    /**
     * The operation definition.
     */
    val document: String
      get() = "query DeliveryEligibleAds(\$status: B2CAdStatus!) { deliveryEligibleAds(status: \$status) { totalCount items { __typename ...ExportAd } } }  fragment ExportAd on CSVAPIExportAd { id title categoryId price currency externalId photos categories { id name } delivery { hasDelivery courier { isAvailable isEnabled ctt { isEnabled url } } rock { isEligible isManageable isInDelivery deliveryStatus offerId active } lanvomex { isEnabled } } adDelivery { adId userOptedIn packageDetails { approvedParcelOptions } canOptOut canEdit } eligiblePackages }"
  }

  /**
   * __typename is selected alongside the fragment spread, so each item carries its concrete
   * GraphQL type name next to the decoded ExportAd.
   */
  data class Item(
    val __typename: String,
    val exportAd: ExportAd,
  )

  /**
   * Delivery eligible ads
   */
  data class DeliveryEligibleAds(
    val totalCount: Int,
    val items: List<Item>,
  )

  data class Data(
    val deliveryEligibleAds: DeliveryEligibleAds,
  ): Query.Data
}
