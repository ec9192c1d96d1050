/*
 * Serves the signed-in user's ratings from two in-memory lists, pending and placed, which every
 * route that reads or changes them guards with synchronized(this). POSTing a score for a pending
 * id moves that rating to placed, so a later request for its form gives 409 and a second POST
 * gives 404. Received ratings are always an empty page. A badge PATCH stores the raw request body
 * under "user/badgeType".
 */
package stubserver

/*
 * The stand-in server's endpoints for ratings and reviews: the signed-in
 * user's rating counters and lists, a pending rating's form and the seller badges seen achieved.
 * Submitting a pending rating moves it to the placed ones.
 */
object StubServerRatingsService {
    internal data class StubRating(val id: String, val adId: String, val title: String, val sellerName: String, var stars: Int = 0, val sellerId: String = "seller-$adId")

    private val pending = mutableListOf(
        StubRating("rating-1", "1001", "Bicicleta de montanha", "Ana"),
        StubRating("rating-2", "1002", "Cadeira de escritorio", "Rui"),
    )
    /** The ratings the user placed (StubServerPlacedRatingDetails serves their details), one seeded. */
    internal val placed = mutableListOf(StubRating("rating-0", "1000", "Mesa de jantar", "Marta", stars = 4))

    private fun page(items: List<String>) = """{"totalCount":${items.size},"entries":[${items.joinToString(",")}]}"""

    /** The badge levels users have seen achieved, by user and badge type (RatingApi.updateBadgeInformation). */
    val achievedBadges = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun register(server: StubServer) {
        server.route("PATCH", "/api/[^/]+/[^/]+/user/([^/]*)/badge/([^/]+)") { request, match ->
            achievedBadges["${match.groupValues[1]}/${match.groupValues[2]}"] = request.body
            StubResponse(200, "{}")
        }
        server.route("GET", "/ratings/v1/protected/[^/]+/user/me/counters") { _, _ ->
            synchronized(this) {
                StubResponse(200, """{"pendingCount":${pending.size},"placedCount":${placed.size},"receivedCount":0}""")
            }
        }
        server.route("GET", "/ratings/v1/protected/[^/]+/user/me/pendingRatings") { _, _ ->
            synchronized(this) {
                StubResponse(200, page(pending.map {
                    """{"id":"${it.id}","timeLeftInDays":7,"adId":"${it.adId}","title":"${it.title}","sellerName":"${it.sellerName}"}"""
                }))
            }
        }
        server.route("GET", "/ratings/v1/protected/[^/]+/user/me/placedRatings") { _, _ ->
            synchronized(this) {
                StubResponse(200, page(placed.map {
                    """{"id":"${it.id}","adId":"${it.adId}","title":"${it.title}","sellerName":"${it.sellerName}"}"""
                }))
            }
        }
        server.route("GET", "/ratings/v1/(protected/[^/]+/user/me|public/[^/]+/user/[^/]+)/receivedRatings") { _, _ ->
            StubResponse(200, page(emptyList()))
        }
        // The rating form of one pending rating: the ad, the order date and the tags to pick.
        server.route("GET", "/ratings/v1/protected/[^/]+/rating/([^/]+)/configuration") { _, match ->
            synchronized(this) {
                val rating = pending.firstOrNull { it.id == match.groupValues[1] }
                    ?: return@route StubResponse(409, """{"error":"already rated or unknown"}""")
                StubResponse(200, """{"id":"${rating.adId}","title":"${rating.title}","imageUrl":"","sellerName":"${rating.sellerName}","orderDateInMillis":1765000000000,"tags":[{"id":"t1","label":"Fast delivery","type":"POSITIVE"},{"id":"t2","label":"As described","type":"POSITIVE"},{"id":"t3","label":"Item damaged","type":"NEGATIVE"},{"id":"t4","label":"Late delivery","type":"NEGATIVE"}]}""")
            }
        }
        server.route("POST", "/ratings/v1/protected/[^/]+/rating/([^/]+)") { request, match ->
            synchronized(this) {
                val id = match.groupValues[1]
                val rating = pending.firstOrNull { it.id == id }
                    ?: return@route StubResponse(404, """{"error":"no pending rating $id"}""")
                rating.stars = Regex("\"score\"\\s*:\\s*(\\d+)").find(request.body)?.groupValues?.get(1)?.toInt() ?: 0
                pending.remove(rating)
                placed.add(rating)
                val next = pending.firstOrNull()?.id?.let { """"nextRatingUUID":"$it",""" }.orEmpty()
                StubResponse(200, """{"id":"$id","rated":true,"adId":"${rating.adId}","sellerId":"${rating.sellerId}",$next"message":null}""")
            }
        }
    }
}
