/*
 * Builds a local 403 Forbidden response for a request, with the HTTP/2 protocol, a fixed message
 * about a missing JWT and an empty body, so no network call takes place.
 */
package app.auth2

import java.net.HttpURLConnection
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal object ForbiddenResponseFactory {
    fun createForbiddenResponse(request: Request): Response {
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_2)
            .code(HttpURLConnection.HTTP_FORBIDDEN)
            .message("Forbidden access due to missing JWT token")
            .body("".toResponseBody())
            .build()
    }
}
