package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * The stand-in server's endpoints for the account confirmation links: the old i2 account
 * pages that a password-change or e-mail-change link opens (app.network.i2.LegacyAccountApi), and
 * the confirmation of an account deletion (app.account.api.AccountSettingsApi.deleteAccount).
 */
object StubServerAccountConfirmation {

    /** The confirmation pages (paths under /account/confirm/) that are waiting, and whether each was opened. */
    val confirmations = ConcurrentHashMap<String, Boolean>()

    /** The hashes of account deletions waiting to be confirmed; a confirmed one is removed. */
    val pendingDeletions: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The hashes whose deletion was confirmed. */
    val deletedAccounts: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun register(server: StubServer) {
        server.route("GET", "/account/confirm/.*") { request, _ ->
            if (confirmations.replace(request.path, true) != null) {
                StubResponse(200, "{}")
            } else {
                StubResponse(404, """{"error":"unknown confirmation link"}""")
            }
        }
        server.route("POST", "/myaccount/settings_delete/") { request, _ ->
            val hash = form(request.body)["test"].orEmpty()
            if (pendingDeletions.remove(hash)) {
                deletedAccounts += hash
                StubResponse(200, """{"status":"ok"}""")
            } else {
                StubResponse(200, """{"status":"error","message":"The confirmation link is not valid."}""")
            }
        }
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
    }
}
