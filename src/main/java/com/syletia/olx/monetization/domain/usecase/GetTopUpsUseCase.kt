/*
 * Fetches the account top-up options from the monetization API, returning them wrapped in a Result
 * through runUseCase.
 */
package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.MonetizationApi
import model.TopUp

class GetTopUpsUseCase(
    private val api: MonetizationApi
) {
    suspend operator fun invoke(): Result<List<TopUp>> {
        return runUseCase { api.getTopUpAccounts().topUpAccounts }
    }
}
