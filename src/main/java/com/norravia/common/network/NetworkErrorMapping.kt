package com.norravia.common.network

/**
 * A decoded error body as the screens carry it: the status as the code, the title as the message,
 * the detail as the reason, each field validation (its detail as the message, its title as the
 * code) and the metadata's messages.
 */
fun BaseErrorResponse.toNetworkError(): NetworkError =
    NetworkError(
        code = error.status.toString(),
        message = error.title,
        reason = error.detail,
        validationErrors = error.validation?.map { NetworkError.ValidationError(it.field, it.detail, it.title) },
        errors = metadata?.errors?.map { NetworkError.ErrorMessage(it.code, it.message) },
    )
