/*
 * Describes an Apollo GraphQL query that loads one ad by id, optionally with its refresh price.
 * The id and isFetchRefreshPrice are written as variables through AdInputAdapter. The reply is
 * read through an object adapter from B2cAdWrapperAdapter into GetAdData, whose b2c and ad levels
 * may each be null. The ad's fields come from the Ad fragment and land in an AdFragment value next
 * to the reported __typename.
 */
package com.norravia.myads

import app.myads.adapter.AdInputAdapter
import app.myads.adapter.B2cAdWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import vp.AdFragment
import com.apollographql.apollo3.api.json.JsonWriter

data class GetAdQuery(
    val id: String,
    val isFetchRefreshPrice: Optional<Boolean>
): Query<GetAdQuery.GetAdData> {

    companion object {

        val query: String = "query GetAd(\$id: String!, \$isFetchRefreshPrice: Boolean! = false ) { b2c { ad(adId: \$id) { __typename ...Ad } } }  fragment Ad on B2CAd { id title categoryId validTo status photos activatedAt createdAt refreshPrice @include(if: \$isFetchRefreshPrice) { value currencySymbol } vases { validTo type } delivery { hasDelivery rock { isEligible isInDelivery } } stats { views observed phones status } messageCounters { total } price priceType currency canRefreshForFree daysToExpire editable salary { valueFrom valueTo currency type negotiable } isPartnerAd vasRecommendation { type maximalPercentageViewUplift } reposting isJob categoryLevels { id name level } salario { value } autoReposting { isSuccess message } hasSellerTakeRate }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AdInputAdapter.writeInput(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField =

        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()


    override fun adapter(): Adapter<GetAdData> = B2cAdWrapperAdapter.obj()

    override fun document(): String = query

    override fun name(): String = "GetAd"

    override fun id(): String = "7a95235bdaaeef4b1b94dfb676fe58d2a6d9ad6814e146bafce2c28c6096980d"

    data class GetAdData(
        val b2c: GetAdB2c?
    ) : Query.Data {
        override fun toString(): String = "Data(b2c=$b2c)"
    }
    data class GetAdB2c(
        val ad: GetAdAd?
    ) {
        override fun toString(): String = "B2c(ad=$ad)"
    }
    /**
     * __typename is requested beside the fragment spread and kept in typename; toString prints it
     * under the name __typename.
     */
    data class GetAdAd(
        val typename: String,
        val ad: AdFragment
    ) {
        override fun toString(): String = "Ad(__typename=$typename, ad=$ad)"
    }
}
