package stubserver

import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

/*
 * Stands for the accounts service's OAuth2 token endpoint (login). Its sign-in pages are
 * not rebuilt: a signed-in user's authorization code is issued by [issueCode], as the sign-in page
 * would issue it, bound to the PKCE challenge of the authorize URL and to the user who signs in. The
 * token endpoint gives that user's tokens for a known code, once, when the code verifier matches that
 * challenge (S256).
 */
object StubServerAuthorizationCodes {
    /** Each code issued: its PKCE challenge and the login it was issued for. */
    private val codes = mutableMapOf<String, Pair<String, String>>()

    /** The code for [login] (the phone or e-mail given on the sign-in page; the seed user's e-mail by default). */
    @Synchronized
    fun issueCode(codeChallenge: String, login: String = "ana@example.com"): String =
        UUID.randomUUID().toString().also { codes[it] = codeChallenge to login }

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/oauth2/token") { request, _ ->
            synchronized(this) {
                val fields = request.body.split('&').filter { it.contains('=') }.associate {
                    val (k, v) = it.split('=', limit = 2)
                    java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
                }
                val (challenge, login) = codes.remove(fields["code"].orEmpty()) ?: (null to null)
                val verifier = fields["code_verifier"].orEmpty().toByteArray()
                val s256 = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier))
                if (fields["grant_type"] != "authorization_code" || challenge == null || challenge != s256) {
                    StubResponse(400, """{"error":"invalid_grant"}""")
                } else {
                    StubResponse(200, StubServerTokenGrants.userTokens(login))
                }
            }
        }
    }
}
