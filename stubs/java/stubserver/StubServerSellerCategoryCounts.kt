package stubserver

/*
 * The stand-in server's endpoint for the search results' seller card: how many ads a
 * seller has in each category (GET offers/metadata/search/?user_id=..&facets=.., the search count's path
 * with a seller: without user_id the request passes on to StubServerLocationChooser's count), counted
 * from the listings' ads (StubServerListings.ads, a seller being "u" + the ad's id as
 * StubServerSearchResults sends it) and their categories (StubServerSearchResults.adCategories).
 */
object StubServerSellerCategoryCounts {

    fun register(server: StubServer) {
        server.route("GET", "(/api/v1)?/offers/metadata/search/?") { request, _ ->
            val userId = request.query["user_id"] ?: return@route null
            val sellersAds = StubServerListings.ads.filter { "u${it.id}" == userId }
            val counts = sellersAds.mapNotNull { StubServerSearchResults.adCategories[it.id] }
                .groupingBy { it }.eachCount()
            val facets = counts.entries.joinToString(",") { """{"id":${it.key},"count":${it.value}}""" }
            StubResponse(
                200,
                """{"metadata":{"total_elements":${sellersAds.size},"facets":{"category":[$facets]}}}"""
            )
        }
    }
}
