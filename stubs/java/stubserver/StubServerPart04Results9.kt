package stubserver

/*
 * The stand-in server's endpoint for the search results' seller card: how many ads a
 * seller has in each category (GET offers/metadata/search/?user_id=..&facets=.., the search count's path
 * with a seller: without user_id the request passes on to StubServerPart04Results's count), counted
 * from the listings' ads (StubServerPart04.ads, a seller being "u" + the ad's id as
 * StubServerPart04Results3 sends it) and their categories (StubServerPart04Results3.adCategories).
 */
object StubServerPart04Results9 {

    fun register(server: StubServer) {
        server.route("GET", "(/api/v1)?/offers/metadata/search/?") { request, _ ->
            val userId = request.query["user_id"] ?: return@route null
            val sellersAds = StubServerPart04.ads.filter { "u${it.id}" == userId }
            val counts = sellersAds.mapNotNull { StubServerPart04Results3.adCategories[it.id] }
                .groupingBy { it }.eachCount()
            val facets = counts.entries.joinToString(",") { """{"id":${it.key},"count":${it.value}}""" }
            StubResponse(
                200,
                """{"metadata":{"total_elements":${sellersAds.size},"facets":{"category":[$facets]}}}"""
            )
        }
    }
}
