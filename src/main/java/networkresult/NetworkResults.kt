package networkresult

import java.io.IOException

/** A successful response without a body. */
fun <T> emptyBodyFailure(): Result<T> = Result.failure(IOException("empty response body"))

/** A response with an error status. */
fun <T> unsuccessfulResponseFailure(): Result<T> = Result.failure(IOException("unsuccessful response"))
