package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.MonetizationApi
import com.syletia.olx.monetization.data.entity.PricingListResponse

/**
 * The pricing of the products to pay for (`pricing/`, MonetizationApi.getPricing): what each payment
 * provider asks for them, the user's balances and the ad.
 */
class GetPricingsUseCase(private val api: MonetizationApi) {
    /**
     * Every failure is returned as Result.failure, including the network call and decoding, so
     * callers never see a thrown Exception from here.
     */
    suspend fun getPricings(
        productIds: List<String>,
        adId: Int?,
        zoneId: String,
        invoicing: Boolean,
        takeRate: Boolean,
    ): Result<PricingListResponse> {
        return try {
            Result.success(
                api.getPricing(
                    productIds = productIds,
                    adId = adId,
                    zoneId = zoneId,
                    invoicing = invoicing,
                    takeRate = takeRate,
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
