package stubserver

/*
 * The stand-in server's endpoints for the ratings lists: the details of a rating
 * the user placed, from the placed ratings that StubServerRatingsService holds.
 */
object StubServerPlacedRatingDetails {

    fun register(server: StubServer) {
        server.route("GET", "/ratings/v1/public/[^/]+/rating/([^/]+)") { _, match ->
            synchronized(StubServerRatingsService) {
                val rating = StubServerRatingsService.placed.firstOrNull { it.id == match.groupValues[1] }
                    ?: return@route StubResponse(404, """{"error":"no rating ${match.groupValues[1]}"}""")
                StubResponse(200, """{"adId":"${rating.adId}","title":"${rating.title}","imageUrl":"","sellerName":"${rating.sellerName}","buyerName":"","orderDateInMillis":1765000000000,"placedDateInMillis":1765500000000,"stars":${rating.stars},"tags":[],"isDeleted":false}""")
            }
        }
    }
}
