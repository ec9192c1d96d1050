package com.syletia.olx.monetization.domain.model

/** The outcome code of an ad activation or extension (parseActivateCode reads it from the wire). */
enum class ActivateCode {
    SUCCESS_FROM_FREE_LIMIT,
    SUCCESS_FROM_PACKAGE,
    SUCCESS_FROM_FREE_PACKAGE_THRESHOLD,
    SUCCESS_FROM_FREE_CATEGORY,
    ERROR_EDIT_REQUIRED,
    ERROR_UNKNOWN,
    ERROR_VALIDATION,
    ERROR_PAYMENT_REQUIRED;

    companion object
}
