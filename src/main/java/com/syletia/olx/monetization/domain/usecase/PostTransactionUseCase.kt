/*
 * Builds a transaction request from product codes, sends it through the API and turns the response
 * action into a TransactionResult. Each code becomes its own product map, and the callback carries
 * an intent URL built from DeepLinkConfig values. Any exception from building or sending is
 * returned as a failed Result rather than thrown.
 */
package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.MonetizationApi
import app.monetization.packet.TransactionResult
import com.syletia.olx.monetization.data.entity.TransactionRequest
import com.syletia.olx.monetization.domain.provider.DeepLinkConfig

internal class PostTransactionUseCase (
    private val api: MonetizationApi,
    private val transactionParameterProvider: DeepLinkConfig,
) {

    suspend operator fun invoke(
        codes: List<String>,
        zonesCodes: List<String>,
        billingProvider: String,
        promoPoints: Double? = null,
        adId: Int? = null,
        createdSessionGuid: String? = null,
        discountVisible: Boolean = false,
    ): Result<TransactionResult> = try {
        // Example: codes [a, b], zonesCodes [b], adId 5 and guid g give {code=a, ad_id=5} and
        // {code=b, ad_id=5, zone_id=g}.
        val products = codes.map { code ->
            mutableMapOf(
                "code" to code,
            ).apply {
                adId?.let {
                    put("ad_id", adId.toString())
                }
                // A zone code gets zone_id only when a session guid exists; otherwise it is sent
                // like any other code.
                if (zonesCodes.contains(code) && createdSessionGuid != null) {
                    put("zone_id", createdSessionGuid)
                }
            }
        }
        val response = api.createTransaction(
            TransactionRequest(
                products = products,
                provider = billingProvider,
                promoPoints = promoPoints,
                callback = TransactionRequest.Callback(
                    url = TransactionRequest.Callback.IntentUrl(
                        host = transactionParameterProvider.monetizationCallback,
                        packageName = transactionParameterProvider.packageName,
                        scheme = transactionParameterProvider.paymentScheme,
                        discountVisible = discountVisible,
                    ).toIntentUrl(),
                )
            )
        )
        Result.success(
            when (response.action) {
                "REDIRECT".lowercase() -> {
                    // The path is appended to host with no separator, so a host H/ and id 7 give
                    // H/transaction/7/redirect/.
                    TransactionResult.Redirect(
                        response.transactionId,
                        "${transactionParameterProvider.host}transaction/${response.transactionId}/redirect/"
                    )
                }

                "SUCCESS".lowercase(),
                "OFFLINE".lowercase() -> {
                    TransactionResult.Success(
                        response.transactionId
                    )
                }

                else -> {
                    // Any other action, including an unknown one, becomes an Error carrying the
                    // response reason.
                    TransactionResult.Error(
                        response.transactionId,
                        response.reason
                    )
                }
            }
        )
    } catch (e: Exception) {
        Result.failure(e)
    }

    companion object {
        const val BUFFER_SIZE =  8
    }
}
