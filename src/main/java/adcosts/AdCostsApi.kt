package adcosts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Path

/** The delivery service's costs of buying an ad with delivery (path chosen: the code gives none). */
interface AdCostsApi {
    @GET("/payment/ad/{adId}/costs")
    suspend fun getAdCosts(@Path("adId") adId: Int): AdCostsResponse
}

/** Amounts in the currency given; a discount is "REWARD" or "CAMPAIGN", or none. */
@Serializable
data class AdCostsResponse(
    val currency: String,
    @SerialName("item_price") val itemPrice: Double,
    @SerialName("service_fee") val serviceFee: Cost? = null,
    val delivery: Cost? = null,
    @SerialName("show_disclaimers") val showDisclaimers: Boolean = true,
) {
    @Serializable
    data class Cost(
        @SerialName("final") val finalAmount: Double,
        @SerialName("original") val originalAmount: Double,
        val discount: String? = null,
    )
}
