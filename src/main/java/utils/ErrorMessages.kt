/*
 * Turns a throwable into a user-facing message from string resources, unwrapping adapter errors
 * through their cause until a maintenance flag, network error, parsing error or the generic
 * fallback decides.
 */
package utils

import android.content.Context
import app.drawable.StringResources
import com.norravia.common.network.error.AdapterError
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException

internal fun getErrorMessage(error: Throwable?, context: Context): String {
    // A maintenance adapter error yields two lines joined by a newline; otherwise recursion on the
    // cause means a null cause ends in the generic message.
    if (error is AdapterError) {
        return if (error.maintenance) {
            listOf(
                context.getString(StringResources.we_are_updating_app),
                context.getString(StringResources.try_again_in_a_while),
            ).joinToString("\n")
        } else {
            return getErrorMessage(error.cause, context)
        }
    } else if (isNetworkError(error)) {
        return context.getString(StringResources.error_no_internet)
    } else if (error is SerializationException) {
        return context.getString(StringResources.error_json_parsing)
    } else {
        return context.getString(StringResources.something_went_wrong)
    }
}
/**
 * Matches an unknown-host error directly or as the immediate cause, but a socket timeout only when
 * it is the error itself.
 */
internal fun isNetworkError(error: Throwable?): Boolean {
    return error is UnknownHostException || error?.cause is UnknownHostException || error is SocketTimeoutException
}
