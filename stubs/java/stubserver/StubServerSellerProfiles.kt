package stubserver

/*
 * The stand-in server's endpoints for the seller's other ads (the ads themselves are
 * StubServerAdSlidersAndTraders's users/{id}/offers/): the public profiles of the listed ads' sellers (the seller of
 * ad N is "uN", seed names), how many ads a seller has and the id of the signed-in user's observed search of
 * them (offers/metadata/search/?user_id= without facets; with facets it passes on to StubServerSellerCategoryCounts),
 * and another seller's public score, which has no ratings here (as StubServerReceivedRatings's public details).
 * Registered before StubServerSellerCategoryCounts and StubServerNativeModeAndUsers.
 */
object StubServerSellerProfiles {

    /** The sellers' names, by user id (seed data). */
    val sellerNames = java.util.concurrent.ConcurrentHashMap(
        mapOf("u1001" to "Ana Pereira", "u1002" to "Miguel Santos", "u1003" to "Sofia Lopes", "u1004" to "Tiago Mendes")
    )

    fun register(server: StubServer) {
        server.route("GET", "(/api/v1)?/offers/metadata/search/?") { request, _ ->
            val userId = request.query["user_id"] ?: return@route null
            if (request.query["facets"] != null) return@route null
            val total = StubServerListings.ads.count { "u${it.id}" == userId }
            val searchId = StubServerObservedSearches.observedSearches.firstOrNull { it.params["user_id"] == userId }?.id
            StubResponse(200, """{"data":{"total_elements":$total,"search_id":${searchId?.let { "\"$it\"" } ?: "null"}}}""")
        }
        server.route("GET", "(/api/v1)?/users/(u[^/]+)/?") { _, match ->
            val id = match.groupValues[2]
            val name = sellerNames[id] ?: return@route null
            StubResponse(200, """{"data":{"id":"$id","uuid":"$id","name":"$name","is_business":false,""" +
                """"created":"2020-03-02T10:00:00+00:00","last_seen":"2024-05-06T18:30:00+01:00"}}""")
        }
        server.route("GET", "/ratings/v1/public/[^/]+/user/[^/]+/score") { _, _ ->
            StubResponse(200, """{"value":0.0,"ratings":{"valid":0}}""")
        }
    }
}
