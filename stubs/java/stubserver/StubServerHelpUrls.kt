package stubserver

import java.util.concurrent.ConcurrentHashMap

/* The stand-in server's endpoints for the start pieces: the help pages of each locale. */
object StubServerHelpUrls {

    /** The help pages by language: contact us and delete account, as paths under the server. */
    val helpUrls = ConcurrentHashMap(
        mapOf(
            "en" to ("/help/contact/" to "/help/delete-account/"),
            "pt" to ("/help/contacto/" to "/help/apagar-conta/"),
        )
    )

    fun register(server: StubServer) {
        // RatingApi.getHelpUrls: one object of help pages for each language of the market.
        server.route("GET", "/api/([^/]+)/([^/]+)/help/help_urls") { _, _ ->
            val base = StubServer.baseUrl.removeSuffix("/")
            val body = helpUrls.entries.joinToString(",", "{", "}") { (language, urls) ->
                """"$language":{"contactUsUrl":"$base${urls.first}","deleteAccountUrl":"$base${urls.second}"}"""
            }
            StubResponse(200, body)
        }
    }
}
