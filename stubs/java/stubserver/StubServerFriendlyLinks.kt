package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * Stands for the backend's friendly-link resolution (com.norravia.category.friendlylinks.FriendlyLinksApi):
 * the search parameters and place that a human-readable listing path stands for, from the links it holds.
 */
object StubServerFriendlyLinks {

    /** The friendly links it knows: path (without slashes at its ends) -> the result's JSON. */
    val friendlyLinks = ConcurrentHashMap<String, String>()

    fun register(server: StubServer) {
        server.route("GET", "/api/v1/friendly-links/query-params/.*") { request, _ ->
            val path = request.path.removePrefix("/api/v1/friendly-links/query-params/").trim('/')
            friendlyLinks[path]?.let { StubResponse(200, it) }
                ?: StubResponse(404, """{"error":"unknown friendly link"}""")
        }
    }
}
