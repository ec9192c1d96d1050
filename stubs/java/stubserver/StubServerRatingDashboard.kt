package stubserver

/*
 * The stand-in server's endpoints for the rating dashboard: a seller's rating on the
 * old reputation API (/api/{brand}/{country}/user/{id}/score/rating), computed from the buyers'
 * reviews held here, and those reviews (.../feedbacks), paged and filtered positive or negative; whether
 * reviews are shown at all (.../feedbacks/show).
 * Registered before StubServerRatingsService and StubServerNativeModeAndUsers (whose GET /.* takes any path).
 */
object StubServerRatingDashboard {
    internal data class Review(
        val sellerId: String,
        val rating: String,
        val buyerId: String?,
        val adId: String?,
        val date: String,
        val feedbackText: String?,
        val advertBought: Boolean = true,
        val isRead: Boolean = true,
    )

    /** The buyers' reviews of each seller, newest first (seed data); buyer 1002 has a public profile. */
    internal val reviews = mutableListOf(
        Review("1001", "great", "1002", "2001", "2026-11-20T10:00:00Z", "Quick and friendly", isRead = false),
        Review("1001", "good", "1002", "2002", "2026-11-12T09:30:00Z", null),
        Review("1001", "bad", null, null, "2026-10-02T18:00:00Z", "Item came late", advertBought = false),
    )

    private val points = mapOf("bad" to 1f, "good" to 4f, "great" to 5f)

    private fun String.json() = kotlinx.serialization.json.JsonPrimitive(this).toString()

    private fun level(score: Float, count: Int) = when {
        count == 0 -> "none"
        score < 2f -> "poor"
        score < 3f -> "fair"
        score < 4f -> "good"
        score < 4.5f -> "very_good"
        else -> "excellent"
    }

    private fun rating(sellerId: String): String {
        val own = reviews.filter { it.sellerId == sellerId }
        val score = if (own.isEmpty()) 0f else own.sumOf { points.getValue(it.rating).toDouble() }.toFloat() / own.size
        val rounded = Math.round(score * 10) / 10f
        val buckets = listOf("poor" to (0 to 2), "fair" to (2 to 3), "good" to (3 to 4), "very_good" to (4 to 4.5), "excellent" to (4.5 to 5))
            .joinToString(",") { (name, range) -> """{"bucketName":"$name","range":{"min":${range.first},"max":${range.second}}}""" }
        return """{"body":[{"name":"rating","data":{"label":"${level(rounded, own.size)}","score":$rounded,"range":{"min":0,"max":5}},"bucketSpec":[$buckets]}]}"""
    }

    private fun entry(r: Review) =
        """{"rating":${r.rating.json()},"adId":${r.adId?.json() ?: "null"},"buyerId":${r.buyerId?.json() ?: "null"},"date":${r.date.json()},"advertBought":${r.advertBought},"feedbackText":${r.feedbackText?.json() ?: "null"},"isRead":${r.isRead}}"""

    /** Whether users' reviews are shown on the old reputation system (the account tab's "Your rating"); tests may turn it off. */
    @Volatile
    var reviewsShown = true

    fun register(server: StubServer) {
        server.route("GET", "/api/[^/]+/[^/]+/user/([^/]+)/feedbacks/show") { _, _ -> StubResponse(200, """{"show":$reviewsShown}""") }
        server.route("GET", "/api/[^/]+/[^/]+/user/([^/]+)/score/rating") { _, match ->
            synchronized(this) { StubResponse(200, rating(match.groupValues[1])) }
        }
        server.route("GET", "/api/[^/]+/[^/]+/user/([^/]+)/feedbacks") { request, match ->
            synchronized(this) {
                val offset = request.query["offset"]?.toIntOrNull() ?: 0
                val limit = request.query["limit"]?.toIntOrNull() ?: 10
                val matching = reviews.filter { it.sellerId == match.groupValues[1] }.filter {
                    when (request.query["ratingType"]) {
                        "positive" -> it.rating != "bad"
                        "negative" -> it.rating == "bad"
                        else -> true
                    }
                }
                StubResponse(200, matching.drop(offset).take(limit).joinToString(",", "{\"reviews\":[", "]}") { entry(it) })
            }
        }
    }
}
