package com.norravia.common.network

internal object ErrorModelMapper {
    fun BaseErrorResponse.toErrorModel(): ErrorModel {
        val error = this.error
        // A missing validation list stays null rather than empty, and messages is never filled
        // here.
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
        )
    }
}
