package errormapping

import errors.LanvoMexError
import retrofit2.HttpException

/** A failed checkout request as the checkout's error: 403 is FORBIDDEN, 404 NOT_FOUND. */
fun Throwable.toSafeDealError(): LanvoMexError = when (this) {
    is HttpException -> LanvoMexError(
        code = when (code()) {
            403 -> "FORBIDDEN"
            404 -> "NOT_FOUND"
            else -> code().toString()
        },
        title = message(),
    )
    else -> LanvoMexError(code = "UNKNOWN", title = message)
}
