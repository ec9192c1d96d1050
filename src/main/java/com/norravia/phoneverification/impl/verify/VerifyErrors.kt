/*
 * Turns verification failures into displayable text: a readable server message when there is one,
 * otherwise a generic string resource.
 */
package com.norravia.phoneverification.impl.verify

import app.drawable.StringResources
import com.norravia.phoneverification.impl.SmsVerificationResponse
import com.norravia.phoneverification.impl.TextWrapper
import errors.JsonErrorParser
import retrofit2.HttpException

private fun errorFromMessage(message: String) = TextWrapper.StringValue(message)

/**
 * A null message falls back to the generic error resource. Any non-null string, even an empty one,
 * is shown as it is.
 */
internal fun errorFromNullableMessage(message: String?): TextWrapper =
    message?.let { errorFromMessage(it) } ?: TextWrapper.Resource(StringResources.dlv_checkout_generic_error_message)

// Uses the server's error detail, then its title, else a generic message.
internal fun Throwable.errorFromThrowable(): TextWrapper {

    return if (this is HttpException) {
        val responseJson = JsonErrorParser.parseErrorBody(this, SmsVerificationResponse.serializer())
        val message = responseJson?.error?.detail ?: responseJson?.error?.title
        errorFromNullableMessage(message)
    } else {
        // Failures that are not HTTP errors have no response body to parse, so they always get the
        // generic message.
        errorFromNullableMessage(null)
    }
}
