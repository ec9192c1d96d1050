/*
 * Loads the user's wallet summary and, best effort, the postpaid limits, and returns both as a
 * pair.
 */
package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.MonetizationApi
import com.syletia.olx.monetization.data.entity.PostpaidLimits
import com.syletia.olx.monetization.data.entity.UserWalletResponse

class GetWalletDataUseCase(private val api: MonetizationApi) {

    suspend fun getWalletData() : Result<Pair<UserWalletResponse.Data, PostpaidLimits?>> = safeIOCall {
        var postpaidLimits : PostpaidLimits?
        val walletSummary = api.getUserWalletSummary()
        // A missing wallet data block throws here, so the whole call fails.
        val walletData = requireNotNull(walletSummary.data)
        // Any error from the limits call yields null, so the wallet data is still returned.
        try {
            postpaidLimits = api.getPostpaidLimits()
        } catch (throwable: Throwable) {
            postpaidLimits = null
        }
        walletData to postpaidLimits
    }
}
