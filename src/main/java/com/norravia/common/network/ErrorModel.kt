/*
 * Error details for app code: HTTP status, title and detail, plus optional field validation
 * entries and coded messages; status defaults to 0.
 */
package com.norravia.common.network

data class ErrorModel(
    val status: Int = 0,
    val title: String? = null,
    val detail: String? = null,
    val validation: List<Validation>? = null,
    val messages: List<ErrorMessage>? = null,
) {

    data class ErrorMessage(
        val code: String? = null,
        val message: String? = null,
    )

    data class Validation internal constructor(
        val field: String? = null,
        val title: String? = null,
        val detail: String? = null
    )
}
