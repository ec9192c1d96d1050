/*
 * Runs each interceptor inside a real OkHttpClient whose last interceptor records the outgoing
 * request and answers with an empty 200. The headers are therefore checked as they would leave the
 * app, without using the network. AuthHeaderInterceptor is checked for adding the device id and
 * language only to hosts matching its regexes. AuthorizableHeaderInterceptor is checked for
 * stripping its marker header, and for dropping Authorization when the marker is false.
 */
package network.interceptors

import com.norravia.common.auth.AuthInfoProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Which requests get the app's default and authorization headers. */
class AuthHeadersTest {

    /** The request as it would leave the app, after [interceptor]; nothing is sent. */
    private fun sent(interceptor: Interceptor, request: Request): Request {
        var sent: Request? = null
        // This interceptor is added after the one under test, so it sees the request that one
        // produced. It never calls proceed, so the chain ends here with the built response.
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody(null)).build()
        }.build()
        // Closing the response releases its body.
        client.newCall(request).execute().close()
        return sent!!
    }

    /**
     * Provides the device id that AuthHeaderInterceptor sends as X-Device-Id.
     */
    private val device = object : AuthInfoProvider {
        override fun getSource() = "device-1"
        override fun resolveSource(deviceId: String): String? = null
    }

    @Test
    fun defaultHeadersGoOnlyToMatchingHosts() {
        val interceptor = AuthHeaderInterceptor(device, listOf(Regex("^127\\.0\\.0\\.1$")), { "pt" })
        val own = sent(interceptor, Request.Builder().url("http://127.0.0.1:18080/api/v1/offers/").build())
        assertEquals("device-1", own.header("X-Device-Id"))
        assertEquals("pt", own.header("Accept-Language"))
        val other = sent(interceptor, Request.Builder().url("http://localhost:18080/api/v1/offers/").build())
        assertNull(other.header("X-Device-Id"))
    }

    @Test
    fun theMarkerHeaderIsNeverSentAndFalseDropsAuthorization() {
        // request is a Builder reused for both cases. header() replaces any earlier
        // Is-Authorizable value, so the second build carries only true.
        val request = Request.Builder().url("http://127.0.0.1:18080/x").header("Authorization", "Bearer t")
        val dropped = sent(AuthorizableHeaderInterceptor(), request.header("Is-Authorizable", "false").build())
        assertNull(dropped.header("Is-Authorizable"))
        assertNull(dropped.header("Authorization"))
        val kept = sent(AuthorizableHeaderInterceptor(), request.header("Is-Authorizable", "true").build())
        assertNull(kept.header("Is-Authorizable"))
        assertEquals("Bearer t", kept.header("Authorization"))
    }
}
