package stubserver

import java.util.UUID

/*
 * The stand-in server's endpoints for the account deletion: the settings page's request to
 * delete the account, which "mails" a confirmation link (its hash is kept in memory, with
 * StubServerAccountConfirmation's pending deletions, which confirms it).
 */
object StubServerAccountDeletionRequest {

    /** The confirmation hashes "mailed" for deletion requests, the latest last. */
    val mailedDeletionLinks: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun register(server: StubServer) {
        // The settings dialog posts the form field "test" as "1" (AccountRepositoryImpl); a
        // confirmation link posts its hash instead and is left to StubServerAccountConfirmation.
        server.route("POST", "(/.*)?/myaccount/settings_delete/?") { request, _ ->
            if (form(request.body)["test"] != "1") return@route null
            val hash = UUID.randomUUID().toString()
            StubServerAccountConfirmation.pendingDeletions += hash
            mailedDeletionLinks += hash
            StubResponse(200, """{"status":"ok"}""")
        }
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
    }
}
