/*
 * Builds JobAdHeaders from a fixed config and a user-agent stub, varying only the session stub's
 * login flag. It checks the header map for a signed-in user, a signed-out user and forced
 * anonymous use, and which status codes count as unauthorized.
 */
package network.jobad.headers

import app.jobs.config.JobsApiConfig
import com.norravia.common.auth.Credentials
import com.norravia.common.network.UserAgentProvider
import core.util.UserSession
import org.junit.Assert.assertEquals
import org.junit.Test

/** The jobs API's headers: the tokens and user agent for a signed-in user, ANONYMOUS otherwise. */
class JobAdHeadersTest {
    private val config = JobsApiConfig(isStaging = false, countryCode = "pl", language = "pl")
    private val userAgent = object : UserAgentProvider {
        override fun fullUserAgent() = "UA"
        override fun baseUserAgent() = "UA"
    }

    /**
     * Only isLoggedIn varies between the sessions; the other values are fixed.
     */
    private fun session(loggedIn: Boolean) = object : UserSession {
        override fun isLoggedIn() = loggedIn
        override fun getUserId() = "1"
        override fun getUserUuid() = "u"
        override fun getUserName() = "n"
        override fun getSessionToken() = "t"
    }

    private val credentials = Credentials(refreshToken = "R", accessToken = "A")

    @Test
    fun signedInUserSendsTokensAndAnonymousOtherwise() {
        val signedIn = JobAdHeaders(config, userAgent, session(true)).authHeaders(credentials)
        // Authorization joins the access token, the refresh token, an empty field and the user
        // agent with a comma and space. The locale pl-PL comes from the config's pl language and
        // country.
        assertEquals(mapOf("Authorization" to "A, R, , UA", "olx-locale" to "pl-PL", "User-Agent" to "UA"), signedIn)
        assertEquals("ANONYMOUS", JobAdHeaders(config, userAgent, session(false)).authHeaders(credentials)["Authorization"])
        // forceAnonymous overrides a signed-in session.
        assertEquals("ANONYMOUS", JobAdHeaders(config, userAgent, session(true), forceAnonymous = true).authHeaders(credentials)["Authorization"])
        assertEquals(listOf(401, 403), JobAdHeaders(config, userAgent, session(true)).retryConfig().unauthorizedCodes)
    }
}
