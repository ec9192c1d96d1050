/*
 * Fetches one transaction's status from the monetization API and returns it as a Result produced
 * by safeIOCall.
 */
package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.MonetizationApi
import com.syletia.olx.monetization.domain.model.TransactionStatus

class GetTransactionStatusUseCase(private val api: MonetizationApi) {

    suspend fun getTransactionStatus(transactionId: String) : Result<TransactionStatus> =
        safeIOCall { api.getTransactionStatus(transactionId)
                .let {
                    // Copies the status so its providerData carries the requested transactionId; a
                    // null providerData stays null.
                    it.copy(
                        providerData = it.providerData?.copy(transactionId = transactionId)
                    )
                }
        }
}
