package com.norravia.common.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "error" object has no default, so a body without it fails to decode with a
 * SerializationException. Every other field has a default: absent keys become null, and a missing
 * status becomes 0, which looks the same as an explicit 0. Keys match the property names, except
 * in ErrorMessageResponse, which reads "error_code" and "error_message". Callers must handle a
 * null metadata, errors or validation list.
 */
@Serializable
class BaseErrorResponse(
    val error: ErrorResponse,
    val metadata: ErrorMetadataResponse? = null
) {
    /**
     *  Error Metadata
     *  {
     *      errors:
     *      [
     *          {
     *              "error_code": String,
     *              "error_message": String
     *          }
     *      ]
     *  }
     */
    @Serializable
    class ErrorMetadataResponse(
        val errors: List<ErrorMessageResponse>? = null
    ) {
        /**
         * Error Message
         * {
         *     "error_code": String,
         *     "error_message": String
         * }
         */
        @Serializable
        class ErrorMessageResponse(
            @SerialName("error_code") val code: String? = null,
            @SerialName("error_message") val message: String? = null
        )
    }

    /**
     *  Error Data
     *  {
     *      "status": number,
     *      "title": "string",
     *      "detail": "string",
     *      "validation":[
     *                      {"field" : "string", title": "string", "detail": "string"}
     *                  ]
     *  }
     *
     *  title - A short, human-readable summary of the problem type. Should not vary between occurrences of the same problem.
     *  detail - A human-readable explanation specific to this occurrence of the problem. May be identical to title if no occurrence-specific detail exists.
     *  status - HTTP status code
     *  field : Specifies which field(s) the error applies to
     *  validation: Provides further detail for a particular validation error in a detail field
     */
    @Serializable
    class ErrorResponse(
        val status: Int = 0,
        val title: String? = null,
        val detail: String? = null,
        val validation: List<ValidationResponse>? = null
    ) {
        /**
         * Error codes on each fields
         * "validation": [
         *             {
         *                "field": "userDetails.email",
         *                "title": "Invalid Data",
         *                "detail": "domain not allowed"
         *              }
         *           ]
         *         }
         */
        @Serializable
        class ValidationResponse(
            val field: String? = null,
            val title: String? = null,
            val detail: String? = null
        )
    }
}
