/*
 * Describes a GraphQL query that loads one job ad by id as an OfferCard fragment. The variables
 * adapter writes the id. The reply is parsed into Data, where OfferById keeps the typename and the
 * fragment object.
 */
package app.graphql.operations

import adapter.OfferByIdQueryDataAdapter
import adapter.OfferByIdQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import fragment.OfferCard

/**
 * The property id is the query variable; the id() method below is the operation identifier, a
 * separate member despite the shared name.
 */
data class OfferByIdQuery(val id: String) : Query<OfferByIdQuery.Data> {
  override fun document(): String = Companion.document()

  override fun id(): String = "5cc86345bef04886274412104e9034c98c676a9779bfd991c8b60a18d63e123d"

  override fun name(): String = "OfferById"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
    OfferByIdQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
    OfferByIdQueryDataAdapter.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  companion object {
    // withMultiApps is fixed to true in the text, so it is not a variable and cannot vary per
    // call; the OfferCard fragment is defined in the same string after the query.
    fun document(): String =
        "query OfferById(${"$"}id: String!) { offerById(id: ${"$"}id, withMultiApps: true) { __typename ...OfferCard } }  fragment OfferCard on JobAd { id title validTo cityName districtName status counters { unread } trackingParameters { cat_l1_id cat_l1_name cat_l2_id cat_l2_name category_id city_id city_name } }"
  }

  data class Data(
    val offerById: OfferById,
  ) : Query.Data

  data class OfferById(
    val __typename: String,
    val offerCard: OfferCard,
  )
}
