package com.norravia.common.network

internal object ErrorModelMapper {
    fun BaseErrorResponse.toErrorModel(): ErrorModel {
        val error = this.error
        // A missing validation list stays null rather than empty, as do missing metadata errors.
        val validation = error.validation?.map {
            ErrorModel.Validation(
                field = it.field,
                title = it.title,
                detail = it.detail
            )
        }
        return ErrorModel(
            status = error.status,
            title = error.title,
            detail = error.detail,
            validation = validation,
            messages = metadata?.errors?.map { ErrorModel.ErrorMessage(code = it.code, message = it.message) },
        )
    }
}
