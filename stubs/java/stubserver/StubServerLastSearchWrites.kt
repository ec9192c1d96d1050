package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * The stand-in server's last-search endpoint (saved by the app's LastSearchDataSource):
 * PUT sites/{site}/searches/{sessionLong}/last keeps the body sent for that site and session. The
 * read (GET, LastSearchSectionViewModel's) is StubServerLastSearch's.
 */
object StubServerLastSearchWrites {

    /** The last search body saved per "site/sessionLong". */
    val lastSearches = ConcurrentHashMap<String, String>()

    fun register(server: StubServer) {
        server.route("PUT", "/sites/([^/]+)/searches/([^/]*)/last") { request, match ->
            lastSearches["${match.groupValues[1]}/${match.groupValues[2]}"] = request.body
            StubResponse(204, "")
        }
    }
}
