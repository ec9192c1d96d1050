package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.MonetizationApi
import model.ActionHistoryItemAdapter

class GetTopUpsUseCase(
    private val api: MonetizationApi
) {
    /**
     * Returns the top-up account list from the API, wrapped in a Result by runUseCase.
     */
    suspend operator fun invoke(): Result<List<ActionHistoryItemAdapter>> {
        return runUseCase { api.getTopUpAccounts().topUpAccounts }
    }
}
