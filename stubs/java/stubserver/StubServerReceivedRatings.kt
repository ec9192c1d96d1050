package stubserver

/*
 * The stand-in server's endpoints for the received ratings list: the signed-in
 * user's score details (computed from the ratings held here), the ratings buyers gave them (paged,
 * filtered by stars and by deleted) and one received rating's details; the categories whose ads
 * can be rated (the improve-rating page). Another user's public score and ratings are
 * empty. Registered before StubServerRatingsService, whose receivedRatings route answers an empty page.
 */
object StubServerReceivedRatings {
    internal data class ReceivedRating(
        val id: String,
        val adId: String,
        val title: String,
        val buyerName: String,
        val stars: Int,
        val tags: List<Pair<String, String>> = emptyList(),
        val deleted: Boolean = false,
        val comment: String? = null,
        val orderDateInMillis: Long = 1765000000000,
    )

    /** The ratings the signed-in user received, newest first (seed data); ids are UUIDs, as the service gives them. */
    internal val received = mutableListOf(
        ReceivedRating("5b2e7c1a-3f4d-4e8a-9c61-0d2f8a7b1e01", "2001", "Candeeiro de mesa", "Joana", 5, listOf("t1" to "Fast delivery", "t2" to "As described"), comment = "Great seller"),
        ReceivedRating("a81f04d9-6c2e-4b7f-8e35-2c9d1f6a0b02", "2002", "Casaco de inverno", "Pedro", 4, listOf("t2" to "As described")),
        ReceivedRating("e3c9b2f7-1a8d-4c5e-b6f0-7d4a2e9c8f03", "2003", "Livro de receitas", "Sofia", 2, listOf("t4" to "Late delivery"), deleted = true),
    )

    private val negativeTags = setOf("t3", "t4")

    private fun String.json() = kotlinx.serialization.json.JsonPrimitive(this).toString()

    private fun entry(r: ReceivedRating) =
        """{"id":${r.id.json()},"adId":${r.adId.json()},"title":${r.title.json()},"imageUrl":"","buyerName":${r.buyerName.json()},"orderDateInMillis":${r.orderDateInMillis},"stars":${r.stars},"tags":[${r.tags.joinToString(",") { tag(it) }}],"deleted":${r.deleted},"comment":${r.comment?.json() ?: "null"}}"""

    private fun tag(t: Pair<String, String>) =
        """{"id":${t.first.json()},"label":${t.second.json()},"type":"${if (t.first in negativeTags) "NEGATIVE" else "POSITIVE"}"}"""

    private fun scoreDetails(ratings: List<ReceivedRating>, includeDeleted: Boolean): String {
        val valid = ratings.filter { !it.deleted }
        val value = if (valid.isEmpty()) 0.0 else valid.sumOf { it.stars }.toDouble() / valid.size
        val stars = (1..5).joinToString(",") { s -> "\"stars_$s\":${valid.count { it.stars == s }}" }
        val deleted = if (includeDeleted) ratings.count { it.deleted }.toString() else "null"
        val tags = valid.flatMap { it.tags }.groupingBy { it }.eachCount().entries.joinToString(",") { (t, n) ->
            """{"id":${t.first.json()},"label":${t.second.json()},"type":"${if (t.first in negativeTags) "NEGATIVE" else "POSITIVE"}","count":$n}"""
        }
        return """{"value":$value,"details":{$stars},"ratings":{"valid":${valid.size},"deleted":$deleted},"tags":[$tags]}"""
    }

    private fun page(request: StubRequest, ratings: List<ReceivedRating>): StubResponse {
        val offset = request.query["offset"]?.toIntOrNull() ?: 0
        val limit = request.query["limit"]?.toIntOrNull() ?: 10
        val deleted = request.query["filterByDeleted"]?.toBooleanStrictOrNull()
        val stars = request.query["filterByStars"]?.toIntOrNull()
        val matching = ratings.filter { (deleted == null || it.deleted == deleted) && (stars == null || it.stars == stars) }
        val entries = matching.drop(offset).take(limit).joinToString(",") { entry(it) }
        return StubResponse(200, """{"totalCount":${matching.size},"entries":[$entries]}""")
    }

    /** The categories whose ads can be rated, by id (the improve-rating page lists their names). */
    internal val ratedCategories = linkedMapOf("1" to "Electronics", "2" to "Fashion", "3" to "Home and garden")

    fun register(server: StubServer) {
        server.route("GET", "/api/[^/]+/[^/]+/categories/categoryNames") { _, _ ->
            synchronized(this) {
                StubResponse(200, ratedCategories.entries.joinToString(",", "{\"categories\":{", "}}") { (id, name) -> "${id.json()}:${name.json()}" })
            }
        }
        server.route("GET", "/ratings/v1/protected/[^/]+/user/me/score/details") { request, _ ->
            synchronized(this) { StubResponse(200, scoreDetails(received, request.query["includeDeletedRatings"] == "true")) }
        }
        server.route("GET", "/ratings/v1/public/[^/]+/user/[^/]+/score/details") { _, _ ->
            StubResponse(200, scoreDetails(emptyList(), false))
        }
        server.route("GET", "/ratings/v1/protected/[^/]+/user/me/receivedRatings") { request, _ ->
            synchronized(this) { page(request, received) }
        }
        server.route("GET", "/ratings/v1/public/[^/]+/user/[^/]+/receivedRatings") { request, _ ->
            page(request, emptyList())
        }
        // A received rating's details; other ids pass to StubServerPlacedRatingDetails (the placed ones).
        server.route("GET", "/ratings/v1/public/[^/]+/rating/([^/]+)") { _, match ->
            synchronized(this) {
                val r = received.firstOrNull { it.id == match.groupValues[1] } ?: return@route null
                StubResponse(200, """{"adId":${r.adId.json()},"title":${r.title.json()},"imageUrl":"","sellerName":"","buyerName":${r.buyerName.json()},"orderDateInMillis":${r.orderDateInMillis},"placedDateInMillis":${r.orderDateInMillis + 86400000},"stars":${r.stars},"tags":[${r.tags.joinToString(",") { tag(it) }}],"isDeleted":${r.deleted}}""")
            }
        }
    }
}
