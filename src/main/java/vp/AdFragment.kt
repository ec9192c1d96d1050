/*
 * Holds one ad as an immutable data class, so equality, hashing and copy cover every listed field.
 * DataTypeAdapter fills it from a response object's values and turns it back into one. The nested
 * classes mirror the fragment's sub-objects. Each nullable object field is null when the response
 * leaves that object out or sends something that is not an object.
 */
package vp

import com.norravia.myads.type.AdPriceType
import com.norravia.myads.type.B2CAdStatus

/**
 * The GraphQL fragment `Ad on B2CAd` that GetMyAdsQuery and GetAdQuery spread on each ad, one
 * field a selection of the fragment's text (see GetAdQuery.query).
 */
data class AdFragment(
    val id: Int,
    val title: String,
    val categoryId: Int,
    val validTo: String?,
    val status: B2CAdStatus,
    val photos: List<String>,
    val activatedAt: String?,
    val createdAt: String,
    val refreshPrice: RefreshPrice?,
    val vases: List<Vase>,
    val delivery: Delivery?,
    val stats: Stats?,
    val messageCounters: MessageCounters?,
    val price: Double?,
    val priceType: AdPriceType?,
    val currency: String?,
    val canRefreshForFree: Boolean,
    val daysToExpire: Int?,
    val editable: Boolean,
    val salary: Salary?,
    val isPartnerAd: Boolean,
    val vasRecommendation: VasRecommendation?,
    val reposting: Boolean?,
    val isJob: Boolean,
    val categoryLevels: List<CategoryLevel>,
    val salario: Salario?,
    val autoReposting: AutoReposting?,
    val hasSellerTakeRate: Boolean,
) {
    /**
     * Both fields are required when read. A refreshPrice object that lacks either field, or whose
     * value is not numeric, fails the whole parse with a NullPointerException.
     */
    data class RefreshPrice(val value: Double, val currencySymbol: String)
    data class Vase(val validTo: String?, val type: String)
    data class Delivery(val hasDelivery: Boolean, val rock: Rock?)
    data class Rock(val isEligible: Boolean, val isInDelivery: Boolean)
    /**
     * The three counts read as 0 when absent. Only status stays nullable.
     */
    data class Stats(val views: Int, val observed: Int, val phones: Int, val status: String?)
    data class MessageCounters(val total: Int)
    data class Salary(val valueFrom: Double?, val valueTo: Double?, val currency: String?, val type: String?, val negotiable: Boolean?)
    /**
     * The uplift reads as 0 when it is missing or not numeric. The type is required.
     */
    data class VasRecommendation(val type: String, val maximalPercentageViewUplift: Int)
    data class CategoryLevel(val id: Int, val name: String, val level: Int)
    data class Salario(val value: Double?)
    data class AutoReposting(val isSuccess: Boolean, val message: String?)
}
