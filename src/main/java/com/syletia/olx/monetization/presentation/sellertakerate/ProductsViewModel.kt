/*
 * Loads the take-rate products for the ad whose id is stored under "ad_id" in saved state, and
 * exposes them as a flow that emits one list. Because the flow is cold, each new collector runs a
 * fresh request. While loading, it also writes the mapped response metadata onto the shared
 * tracking parameters.
 */
package com.syletia.olx.monetization.presentation.sellertakerate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.monetization.api.MonetizationApi
import model.AdMetadataMapper

import com.norravia.common.util.TrackingHelperParameters
import com.syletia.olx.monetization.domain.usecase.safeIOCall

import kotlinx.coroutines.flow.flow

internal class ProductsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val api: MonetizationApi,
    private val trackingHelperParameters: TrackingHelperParameters
) : ViewModel() {

    /**
     * A missing "ad_id" falls back to 0, and that 0 is still sent in the request.
     */
    val adId: Int get() = savedStateHandle.get<Int>("ad_id") ?: 0

    val products = flow {
        val result = runCatching {
            val products = safeIOCall {
                api.getProducts(
                    listOf(TAKE_RATE_PRODUCT_TYPE),
                    adId = adId
                )
            }.getOrThrow()
            // This runs only when the request succeeds; null metadata clears any earlier value.
            trackingHelperParameters.adMetadata = products.metadata?.let(AdMetadataMapper::map)
            products.list
        }
        // Any failure while loading ends with an empty list.
        emit(result.getOrElse { emptyList() })
    }

    private companion object {
        const val TAKE_RATE_PRODUCT_TYPE = "take_rate"
    }
}
