/*
 * Turns a throwable into a user-facing message from string resources.
 */
package app.core.util

import android.content.Context
import app.drawable.R
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * For HTTP errors the caller's parser wins, then the exception's own message, then the default
 * text; unknown hosts and socket timeouts get the connection-error text.
 */
fun Throwable.errorMessage(
    context: Context,
    httpErrorContent: (Throwable) -> String?
): String = when (this) {
    is HttpException -> httpErrorContent(this) ?: message ?: context.getString(R.string.error_default)
    is UnknownHostException, is SocketTimeoutException -> context.getString(R.string.connection_error)
    else -> context.getString(R.string.error_default)
}
