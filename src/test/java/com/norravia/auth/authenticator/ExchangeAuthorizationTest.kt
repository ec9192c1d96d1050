/*
 * Tests how ExchangeAuthorization answers 401 responses: it adds the current access token and the
 * language only for listed hosts, and it stops after a chain of refusals. The authenticator is
 * built with a fixed CredentialsExchange that returns the token fresh and a language supplier that
 * returns pt. refused builds 401 responses whose priorResponse links record the earlier attempts.
 */
package com.norravia.auth.authenticator

import com.norravia.common.auth.Credentials
import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.util.BugTracker
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** When a refused (401) call is sent again with the user's token (NetworkModule.provideAuthenticator). */
@RunWith(RobolectricTestRunner::class)
class ExchangeAuthorizationTest {

    private val credentials = object : CredentialsExchange {
        override fun getCredentials() = Credentials(refreshToken = "r", accessToken = "fresh")
        override fun refreshCredentials() = getCredentials()
    }

    private val authenticator = ExchangeAuthorization(credentials, BugTracker(), false, listOf("127.0.0.1")) { "pt" }

    private fun refused(url: String, prior: Response? = null): Response =
        Response.Builder()
            .request(Request.Builder().url(url).header("Authorization", "Bearer old").build())
            .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized")
            .priorResponse(prior)
            .build()

    @Test
    fun ownHostIsRetriedWithTheCurrentToken() {
        val retry = authenticator.authenticate(null, refused("http://127.0.0.1:18080/api/v1/users/me/"))!!
        assertEquals(listOf("Bearer fresh"), retry.headers("Authorization"))
        assertEquals("pt", retry.header("Accept-Language"))
    }

    @Test
    fun otherHostsGetNoToken() {
        assertNull(authenticator.authenticate(null, refused("http://localhost:18080/api/v1/users/me/")))
    }

    @Test
    fun givesUpOnTheFourthRefusal() {
        val url = "http://127.0.0.1:18080/api/v1/users/me/"
        // third has two prior responses, so it stands for the third refusal; one more link makes
        // four, which must yield null.
        val third = refused(url, refused(url, refused(url)))
        assertEquals("Bearer fresh", authenticator.authenticate(null, third)!!.header("Authorization"))
        assertNull(authenticator.authenticate(null, refused(url, third)))
    }
}
