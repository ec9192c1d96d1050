package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * The stand-in server's endpoints for the search results: the ads a search finds
 * (GET offers/ and the older api/v1/offers/, paths chosen: the code gives none) out of the
 * listings' ads (StubServerListings.ads), by the words of "query" in the title, "category_id" (the
 * ad's category or its parent, StubServerSuggestionsAndCategories's tree), the price range and the place
 * (region_id, city_id, district_id), in the order "sort_by" names (by price, else newest first);
 * and the ads with the given ids (offers/?ids[]=...).
 */
object StubServerSearchResults {

    /** The category of each listed ad (seed data; an ad without one is found only without a category). */
    val adCategories = ConcurrentHashMap(mapOf("1001" to 87, "1002" to 21, "1004" to 2))

    private fun inCategory(ad: StubServerListings.Ad, categoryId: Int?): Boolean {
        if (categoryId == null || categoryId == 0) return true
        val adCategory = adCategories[ad.id] ?: return false
        val parent = StubServerSuggestionsAndCategories.categories.firstOrNull { it.id == adCategory }?.parentId
        return adCategory == categoryId || parent == categoryId
    }

    /**
     * Whether the ad's place (its city, by name, among StubServerLocationChooser' places, with the places above it) holds
     * each region, city and district asked for; an ad in no known place is found only when none is asked for.
     */
    private fun inPlace(ad: StubServerListings.Ad, query: Map<String, String>): Boolean {
        val asked = listOf("region_id", "city_id", "district_id").mapNotNull { query[it]?.takeIf { id -> id.isNotEmpty() && id != "0" } }
        val places = StubServerLocationChooser.places
        val place = places.firstOrNull { it.level != "region" && it.name == ad.city }
        return generateSequence(place) { p -> places.firstOrNull { it.id == p.parentId } }.map { it.id }.toSet().containsAll(asked)
    }

    private fun pageJson(page: List<StubServerListings.Ad>) =
        """{"data":[${page.joinToString(",") { StubServerListings.adJson(it) }}],"metadata":{"total_elements":${page.size}},"links":{}}"""

    /** While set, searches answer 503, as a server that is down (set by tests). */
    @Volatile var unavailable = false

    fun register(server: StubServer) {
        server.route("GET", "(/api/v1)?/offers/?") { request, _ ->
            if (unavailable) return@route StubResponse(503, """{"error":"unavailable"}""")
            val ids = request.query["ids[]"]
            if (ids != null) {
                StubResponse(200, pageJson(StubServerListings.ads.filter { it.id in ids.split(',') }))
            } else {
                val categoryId = request.query["category_id"]?.toIntOrNull()
                val found = StubServerListings.ads.filter { ad ->
                    val words = request.query["query"].orEmpty().trim().lowercase()
                    val price = ad.price.toDoubleOrNull() ?: 0.0
                    (words.isEmpty() || ad.title.lowercase().contains(words)) && inCategory(ad, categoryId) &&
                        request.query["filter_float_price:from"]?.toDoubleOrNull()?.let { price >= it } != false &&
                        request.query["filter_float_price:to"]?.toDoubleOrNull()?.let { price <= it } != false &&
                        inPlace(ad, request.query)
                }
                val price = { ad: StubServerListings.Ad -> ad.price.toDoubleOrNull() ?: 0.0 }
                StubResponse(200, pageJson(when (request.query["sort_by"]) {
                    "filter_float_price:asc" -> found.sortedBy(price)
                    "filter_float_price:desc" -> found.sortedByDescending(price)
                    else -> found
                }))
            }
        }
    }
}
