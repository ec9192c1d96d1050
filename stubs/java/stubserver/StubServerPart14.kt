package stubserver

/*
 * The stand-in server's endpoints for the jobs of part 14 (ratings and reviews): the signed-in
 * user's rating counters and lists. Submitting a pending rating moves it to the placed ones.
 */
object StubServerPart14 {
    private data class StubRating(val id: String, val adId: String, val title: String, val sellerName: String, var stars: Int = 0)

    private val pending = mutableListOf(StubRating("rating-1", "1001", "Bicicleta de montanha", "Ana"))
    private val placed = mutableListOf<StubRating>()

    private fun page(items: List<String>) = """{"totalCount":${items.size},"entries":[${items.joinToString(",")}]}"""

    fun register(server: StubServer) {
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
        server.route("POST", "/ratings/v1/protected/[^/]+/rating/([^/]+)") { request, match ->
            synchronized(this) {
                val id = match.groupValues[1]
                val rating = pending.firstOrNull { it.id == id }
                    ?: return@route StubResponse(404, """{"error":"no pending rating $id"}""")
                rating.stars = Regex("\"score\"\\s*:\\s*(\\d+)").find(request.body)?.groupValues?.get(1)?.toInt() ?: 0
                pending.remove(rating)
                placed.add(rating)
                StubResponse(200, """{"id":"$id","rated":true}""")
            }
        }
    }
}
