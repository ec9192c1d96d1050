/*
 * Sends a new payment method for a transaction to the server and folds the returned cost back into
 * a copy of the transaction. invoke makes the remote call inside runCatching. It then hands the
 * response to applyCostResponse, which replaces the cost, the buyer fields and the donation
 * selection.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.details

import pl.velvolin.features.lanvomex.data.api.transaction.UpdatePaymentMethodRequest
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.UpdateTransactionCostResponse
import lanvomex.api.LanvoMexApi

open class UpdateTransactionPaymentMethodUseCase(
    private val service: LanvoMexApi,
) {

    open suspend operator fun invoke(transaction: Transaction?, method: Transaction.PaymentMethod): Result<Transaction> {
        return kotlin.runCatching {
            // A null transaction becomes Result.failure through the IllegalArgumentException from
            // requireNotNull, before any request is made.
            requireNotNull(transaction)
            val trRemoteId = transaction.ad.id
            val txRemoteUuid = transaction.uuid
            val request = UpdatePaymentMethodRequest(method)
            val response: UpdateTransactionCostResponse =
                service.updatePaymentMethods(
                    adId = trRemoteId,
                    transactionId = txRemoteUuid,
                    updatePaymentMethodRequest = request
                )

            applyCostResponse(
                transaction = transaction,
                response = response,
            )
        }
    }

    /**
     * Unlike the donation update, this also replaces the person's delivery cost with the server
     * value, and the buyer's payment method with the one the server took.
     */
    @Suppress("TOO_MANY_LINES_IN_LAMBDA")
    internal fun applyCostResponse(
        transaction: Transaction,
        response: UpdateTransactionCostResponse
    ): Transaction {
        val transactionCost = response.cost
        val personCost = transaction.buyer
            .copy(deliveryCost = response.deliveryCost, paymentMethod = response.paymentMethod)

        // Selection is recomputed from the server's donationAmount, so a donation item stays
        // selected only if its amount matches the new cost.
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

        // Fields other than cost, buyer and donation are carried over unchanged from the input
        // transaction.
        return transaction.copy(
            cost = transactionCost,
            buyer = personCost,
            donation = donationCosts,
        )
    }
}
