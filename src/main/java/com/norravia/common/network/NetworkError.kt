package com.norravia.common.network

/**
 * A server error as the screens' UiState carries it, built by the invoice use cases from a
 * decoded [BaseErrorResponse]: code, message, reason, field validations and metadata messages
 * (the lists stay null when the server sends none).
 */
data class NetworkError(
    val code: String?,
    val message: String?,
    val reason: String?,
    val validationErrors: List<ValidationError>?,
    val errors: List<ErrorMessage>?,
) {
    data class ValidationError(val field: String?, val message: String?, val code: String?)

    data class ErrorMessage(val key: String?, val message: String?)
}
