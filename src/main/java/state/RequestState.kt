package state

import com.norravia.common.network.BaseErrorResponse

/** A request's outcome as the invoice data form's view model reads it (PutInvoiceUseCase's answer). */
sealed class RequestState {
    class DataState(val data: Any?) : RequestState()
    object EmptyState : RequestState()
    sealed class ErrorState : RequestState() {
        class NetworkErrorState(val error: BaseErrorResponse.ErrorResponse) : ErrorState()
        class ExceptionErrorState(val exception: Throwable) : ErrorState()
        class MessageErrorState(val message: String?) : ErrorState()
    }
}
