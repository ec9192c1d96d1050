/*
 * Sends the chosen donation amount to the server for a transaction. Returns a copy of the
 * transaction with the server's cost and a donation list whose selection follows that cost.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.details

import pl.velvolin.features.lanvomex.data.api.transaction.UpdateDonationRequest
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.UpdateTransactionDonationCostResponse
import lanvomex.api.LanvoMexApi

open class UpdateTransactionDonationUseCase(
    private val service: LanvoMexApi,
) {

    /**
     * Every failure comes back as Result.failure instead of being thrown, whether it is a null
     * transaction or an error thrown by the request.
     */
    open suspend operator fun invoke(transaction: Transaction?, selectedDonation: Int): Result<Transaction> {        return kotlin.runCatching {
            requireNotNull(transaction)
            val trRemoteId = transaction.ad.id
            val txRemoteUuid = transaction.uuid
            val request = UpdateDonationRequest(selectedDonation)
            val response: UpdateTransactionDonationCostResponse =
                service.updateDonation(
                    adId = trRemoteId,
                    transactionId = txRemoteUuid,
                    donationRequest = request
                )

            val transactionCost = response.cost

            // Each item whose amount equals the server's donationAmount is marked selected. With
            // items 5, 10 and 20 and a returned 10, only 10 is selected, and with no match none
            // is. A null donation stays null.
            val donationCosts = transaction.donation
                ?.let { donationCost ->
                    donationCost.items
                        .map { costItem ->
                            costItem.copy(selected = costItem.amount == response.cost.donationAmount)
                        }
                        .let {
                            donationCost.copy(items = it)
                        }
                }

            transaction.copy(
                cost = transactionCost,
                donation = donationCosts,
            )
        }
    }
}
