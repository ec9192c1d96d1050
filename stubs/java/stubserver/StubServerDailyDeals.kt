package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * Stand-in for the daily deals service (DailyDealsService's
 * daily-deals/v1/markets/{market}/users/{userId}/deals): each user's deals are ads of the listings
 * (StubServerListings.ads), by id; a user without deals gets an empty list.
 */
object StubServerDailyDeals {

    /** The ids of each user's deals, by user id. */
    val deals = ConcurrentHashMap<String, List<String>>()

    fun register(server: StubServer) {
        server.route("GET", "/daily-deals/v1/markets/[^/]+/users/([^/]+)/deals") { _, match ->
            val ids = deals[match.groupValues[1]].orEmpty()
            val ads = ids.mapNotNull { id -> StubServerListings.ads.firstOrNull { it.id == id } }
            StubResponse(200, """{"data":[${ads.joinToString(",") {
                """{"id":"${it.id}","url":"http://127.0.0.1:18080/ad/${it.id}","title":"${it.title}","description":"${it.title}","params":[],"user":{"id":"u${it.id}"}}"""
            }}],"metadata":{"total_elements":${ads.size}},"links":{}}""")
        }
    }
}
