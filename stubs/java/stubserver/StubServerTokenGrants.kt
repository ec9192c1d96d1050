package stubserver

import java.util.Base64
import java.util.UUID

/*
 * Stands for the accounts service's tokens beyond the code exchange (the credentials on the
 * app's requests): the OAuth2 token endpoint's device grant (an anonymous user's tokens) and its
 * refresh grant, and the check of the user's token on the signed-in user's own data (users/me).
 * A signed-in user's tokens are JWT-shaped, as the identity server's are: the app tells them from
 * anonymous tokens by that shape (OAuthController). Any refresh token is taken as good (one the
 * stand-in never issued stands for a session from before it started); one it issued gives tokens of its user.
 */
object StubServerTokenGrants {

    /** The token endpoint answers the next [count] refresh grants with 503 (the service is down). */
    @Volatile var refreshOutages = 0

    private fun jwt(kind: String): String {
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"typ":"$kind"}""".toByteArray())
        return "$kind-${UUID.randomUUID()}.$claims.stub"
    }

    /** The user each token issued belongs to (the login given on the sign-in page), by token. */
    val users = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** A signed-in user's new tokens, as the token endpoint gives them; the stand-in remembers them as [user]'s. */
    fun userTokens(user: String?): String {
        val access = jwt("access")
        val refresh = jwt("refresh")
        if (user != null) users += mapOf(access to user, refresh to user)
        return """{"access_token":"$access","refresh_token":"$refresh","token_type":"Bearer","expires_in":3600}"""
    }

    private fun anonymousTokens(): String = UUID.randomUUID().let {
        """{"access_token":"anonymous-$it","refresh_token":"anonymous-refresh-$it","token_type":"Bearer","expires_in":3600}"""
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
    }

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/oauth2/token") { request, _ ->
            val fields = form(request.body)
            synchronized(this) {
                when (fields["grant_type"]) {
                    "device" -> StubResponse(200, anonymousTokens())
                    "refresh_token" -> {
                        val token = fields["refresh_token"].orEmpty()
                        when {
                            refreshOutages > 0 -> StubResponse(503, """{"error":"temporarily_unavailable"}""").also { refreshOutages-- }
                            token.isEmpty() -> StubResponse(400, """{"error":"invalid_grant"}""")
                            '.' in token -> StubResponse(200, userTokens(users[token]))
                            else -> StubResponse(200, anonymousTokens())
                        }
                    }
                    else -> null
                }
            }
        }
        // The user's own data needs a token: a request without one is refused.
        server.route("GET", "(/.*)?/users/me/?") { request, _ ->
            if (request.headers["Authorization"] == null) StubResponse(401, """{"error":"invalid_token"}""") else null
        }
    }
}
