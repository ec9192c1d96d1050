/*
 * Sends an updated Invoice to the API and maps the response to a UiState: a success body becomes
 * DataState, a 204 or missing body becomes EmptyState, a decodable error body becomes
 * NetworkErrorState, and any other failure becomes MessageErrorState.
 */
package com.syletia.olx.monetization.invoice.ro.usecase

import com.norravia.common.network.BaseErrorResponse
import com.norravia.common.network.toNetworkError
import com.syletia.olx.monetization.invoice.ro.model.Invoice
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import app.monetization.api.MonetizationApi
import app.state.UiState

/**
 * Every outcome, including thrown exceptions other than cancellation, is returned as a UiState
 * and never rethrown.
 */
class PutInvoiceUseCase(private val api: MonetizationApi) {

    suspend operator fun invoke(payload: Invoice): UiState =
        try {
            api.updateInvoiceData(payload)
                .let { response ->
                    if (response.isSuccessful) {
                        response.body()
                            ?.let {
                                // A 204 gives EmptyState even when body() is non-null, while a 200
                                // with a body gives DataState of that body.
                                if (response.code() == 204) UiState.EmptyState else UiState.DataState(it)
                            } ?: UiState.EmptyState
                    } else {
                        // An absent or empty error body skips decoding and gives MessageErrorState
                        // with the response message, or "Unknown error" when the message is null.
                        response.errorBody()
                            ?.string()
                            ?.takeIf { body -> body.isNotEmpty() }
                            ?.let { body ->
                                Json {
                                    // A new Json instance is built for each error response.
                                    ignoreUnknownKeys = true
                                    // Unknown keys are ignored and parsing is lenient, but a body
                                    // that still fails to decode throws and ends as
                                    // ExceptionErrorState.
                                    isLenient = true
                                }.decodeFromString(BaseErrorResponse.serializer(), body)
                                    .let { event -> UiState.ErrorState.NetworkErrorState(event.toNetworkError()) }
                            }
                            ?: UiState.ErrorState.MessageErrorState(message = response.message() ?: "Unknown error")
                    }
                }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still cancels instead of receiving
            // an error state.
            throw exception
        } catch (exception: Exception) {
            UiState.ErrorState.ExceptionErrorState(exception)
        }
}
