/*
 * Extracts a user-facing message from an HTTP error body parsed as an SMS verification response,
 * preferring detail over title. Any other throwable, a body that fails to parse, or absent fields
 * yield null.
 */
package app.sms.verification

import errors.JsonErrorParser
import com.norravia.phoneverification.impl.SmsVerificationResponse
import retrofit2.HttpException

fun Throwable.getErrorMessage(): String? {
    return if (this is HttpException) {
        JsonErrorParser.parseErrorBody(
            this,
            SmsVerificationResponse.serializer()
        )?.error?.let { error ->
            error.detail ?: error.title
        }
    } else {
        null
    }
}
