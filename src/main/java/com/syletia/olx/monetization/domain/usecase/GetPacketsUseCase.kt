/*
 * Loads paid products of the requested types from the monetization API, wrapped in a Result.
 */
package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.MonetizationApi
import app.monetization.model.PaidProduct

class GetPacketsUseCase(
    private val api: MonetizationApi
) {
    /**
     * Without an argument, only ads_package products are requested.
     */
    suspend operator fun invoke(types: Array<String> = arrayOf("ads_package")): Result<List<PaidProduct>> {
        return execute { api.getPaidProducts(types.asList()).products }
    }

    companion object {
        const val DEFAULT_LIMIT = 8
    }
}
