/*
 * Describes an Apollo GraphQL query that lists ads a page at a time, narrowed by a
 * B2CAdsFiltersInput. The filters, limit, offset and the optional refresh-price flag are written
 * as variables through FiltersInputAdapter. The reply is read through an object adapter from
 * B2cHolderAdapter into GetMyAdsData. Each listed item pairs its __typename with an AdFragment
 * built from the Ad fragment, the same shape GetAdQuery uses for a single ad.
 */
package com.norravia.myads

import app.myads.adapter.B2cHolderAdapter
import app.myads.adapter.FiltersInputAdapter
import app.myads.bulk.B2CAdsFiltersInput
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

data class GetMyAdsQuery(
    val filters: B2CAdsFiltersInput,
    val limit: Int,
    val offset: Int,
    val isFetchRefreshPrice: Optional<Boolean>
): Query<GetMyAdsQuery.GetMyAdsData> {

    companion object {

        /**
         * The Ad fragment text here is identical to the one in GetAdQuery's document. Both queries
         * map it into AdFragment, so a field added to one string is not requested by the other.
         */
        val query: String = "query GetMyAds(\$filters: B2CAdsFiltersInput!, \$limit: Int!, \$offset: Int!, \$isFetchRefreshPrice: Boolean! = false ) { b2c { ads(filters: \$filters, limit: \$limit, offset: \$offset) { items { __typename ...Ad } } } }  fragment Ad on B2CAd { id title categoryId validTo status photos activatedAt createdAt refreshPrice @include(if: \$isFetchRefreshPrice) { value currencySymbol } vases { validTo type } delivery { hasDelivery rock { isEligible isInDelivery } } stats { views observed phones status } messageCounters { total } price priceType currency canRefreshForFree daysToExpire editable salary { valueFrom valueTo currency type negotiable } isPartnerAd vasRecommendation { type maximalPercentageViewUplift } reposting isJob categoryLevels { id name level } salario { value } autoReposting { isSuccess message } hasSellerTakeRate }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        FiltersInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField =

        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()


    override fun adapter(): Adapter<GetMyAdsData> = B2cHolderAdapter.obj()

    override fun document(): String = query

    override fun name(): String = "GetMyAds"

    override fun id(): String = "ab012e35a0b1c4c01817359ccb307f10df1d7a9fee0614c682c939e6b086e8c1"

    data class GetMyAdsData(
        val b2c: GetMyAdsB2c?
    ) : Query.Data {
        override fun toString(): String = "Data(b2c=$b2c)"
    }
    data class GetMyAdsB2c(
        val ads: GetMyAdsAds?
    ) {
        override fun toString(): String = "B2c(ads=$ads)"
    }
    /**
     * items is nullable on top of the nullable b2c and ads levels, so a reply can come back with
     * null at three depths. An empty list is a separate outcome from null.
     */
    data class GetMyAdsAds(
        val items: List<GetMyAdsItem>?
    ) {
        override fun toString(): String = "Ads(items=$items)"
    }
    data class GetMyAdsItem(
        val typename: String,
        val ad: AdFragment
    ) {
        override fun toString(): String = "Item(__typename=$typename, ad=$ad)"
    }
}
