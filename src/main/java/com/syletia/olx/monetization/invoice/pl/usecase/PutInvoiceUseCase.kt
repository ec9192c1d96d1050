/*
 * Sends an updated invoice to the API and reports the result as a UiState rather than an
 * exception. A success becomes a data or empty state. A failure becomes a network error parsed
 * from the JSON error body, or a message error when that body is blank. Unexpected exceptions
 * become an exception state.
 */
package com.syletia.olx.monetization.invoice.pl.usecase

import app.monetization.api.MonetizationApi
import state.RequestState as UiState
import com.norravia.common.network.BaseErrorResponse
import com.norravia.common.network.EmptyResponse
import com.syletia.olx.monetization.invoice.pl.model.Invoice
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

open class PutInvoiceUseCase(private val api: MonetizationApi) {

    /**
     * Throws only a CancellationException: every other outcome, including a thrown one, is mapped
     * to a UiState.
     */
    open suspend operator fun invoke(invoice: Invoice): UiState {
        return try {
            val response = api.updatePlInvoiceData(invoice)
            if (response.isSuccessful) {
                val body = response.body()
                // A missing body or 204 No Content is reported as an empty state
                if (body != null && response.code() != 204) {
                    UiState.DataState(body)
                } else {
                    UiState.EmptyState
                }
            } else {
                val rawErrorBody = response.errorBody()?.string()
                if (!rawErrorBody.isNullOrEmpty()) {
                    // ignoreUnknownKeys lets error bodies with extra fields still decode. A
                    // malformed body throws here and ends up as an ExceptionErrorState in the
                    // catch below.
                    val errorBody = Json {
                        ignoreUnknownKeys = true
                        isLenient = true
                    }.decodeFromString(BaseErrorResponse.serializer(), rawErrorBody)
                    UiState.ErrorState.NetworkErrorState(errorBody.error)
                } else {
                    UiState.ErrorState.MessageErrorState(response.message() ?: "Unknown error")
                }
            }
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working, since catching Exception would
            // otherwise swallow it.
            if (e is CancellationException) throw e
            UiState.ErrorState.ExceptionErrorState(e)
        }
    }
}
