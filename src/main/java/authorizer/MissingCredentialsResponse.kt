package authorizer

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/** The answer given, without going to the network, to a request whose credentials are missing. */
object MissingCredentialsResponse {
    const val CODE = 401
    const val MESSAGE = "Missing authorization credentials"

    fun create(request: Request): Response = Response.Builder()
        .request(request)
        .protocol(Protocol.HTTP_1_1)
        .code(CODE)
        .message(MESSAGE)
        .body("".toResponseBody(null))
        .build()
}
