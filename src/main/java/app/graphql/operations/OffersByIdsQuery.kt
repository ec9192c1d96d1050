/*
 * Describes the OffersByIds GraphQL query. The Apollo runtime writes the adIds list through
 * OffersByIdsQueryAdapter, sends the document, and reads the reply through OffersByIdsDataAdapter
 * into Data. In that reply, each entry pairs a __typename with the fields of the OfferCard
 * fragment.
 */
package app.graphql.operations

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

import adapters.OffersByIdsDataAdapter
import adapters.OffersByIdsQueryAdapter

import fragment.OfferCard

import com.apollographql.apollo3.api.json.JsonWriter

data class OffersByIdsQuery(
  val adIds: List<String>,
) : Query<OffersByIdsQuery.Data> {
  override fun id(): String = OPERATION_ID

  // Query document
  override fun document(): String = OperationDocument

  // Operation name
  override fun name(): String = OPERATION_NAME

  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OffersByIdsQueryAdapter.writeValue(writer, customScalarAdapters, this)
  }

  // Response adapter
  override fun adapter(): Adapter<Data> = OffersByIdsDataAdapter.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  data class Data(
    val offersByIds: List<OffersById>,
  ) : Query.Data

  /**
   * One element of offersByIds: __typename comes from the selection, and offerCard holds the
   * fields spread from the OfferCard fragment on JobAd.
   */
  data class OffersById(
    val __typename: String,
    val offerCard: OfferCard,
  )

  companion object {
    const val OPERATION_ID: String = "f9bf78f9920317f6f646fa9633a6f0bb2f603c5f2c57859efcc3b6231c4818c2"

    const val OPERATION_NAME: String = "OffersByIds"

    /**
     * withMultiApps is fixed to true in the text rather than passed as a variable. The OfferCard
     * fragment definition is appended to the same string, so the fields it selects are the ones
     * the response adapter has to read.
     */
    val OperationDocument: String
      get() = """
      query OffersByIds(${'$'}adIds: [String!]!) { offersByIds(adIds: ${'$'}adIds, withMultiApps: true) { __typename ...OfferCard } }  fragment OfferCard on JobAd { id title validTo cityName districtName status counters { unread } trackingParameters { cat_l1_id cat_l1_name cat_l2_id cat_l2_name category_id city_id city_name } }
      """.trimIndent()
  }
}
