package stubserver

/*
 * The stand-in server's endpoints for the location chooser: the regions, a
 * region's cities, a city's districts (api/v1/locations/..., paths chosen: the code gives none)
 * and the places whose names hold typed words (api/v1/locations/suggestions, answered in the form
 * that LocationSuggestionsSerializer reads); the filter screen's count of the ads its choice finds
 * (offers/metadata/search/).
 */
object StubServerLocationChooser {

    /** One place: its id, its level (region, city, district), its parent's id and its name. */
    class Place(val id: String, val level: String, val parentId: String?, val name: String)

    val places = mutableListOf(
        Place("1", "region", null, "Lisboa"),
        Place("2", "region", null, "Porto"),
        Place("11", "city", "1", "Lisboa"),
        Place("12", "city", "1", "Sintra"),
        Place("21", "city", "2", "Porto"),
        Place("111", "district", "11", "Belém"),
        Place("112", "district", "11", "Alfama"),
    )

    private fun find(id: String?) = places.firstOrNull { it.id == id }

    private fun json(place: Place): String {
        val city = if (place.level == "district") find(place.parentId) else place.takeIf { it.level == "city" }
        val region = if (place.level == "region") place else find(city?.parentId)
        val district = place.takeIf { it.level == "district" }
        val hasDistricts = place.level == "city" && places.any { it.parentId == place.id && it.level == "district" }
        return listOfNotNull(
            "\"id\":\"${place.id}\"",
            "\"name\":\"${place.name}\"",
            region?.let { "\"region_id\":\"${it.id}\"" },
            city?.let { "\"city_id\":\"${it.id}\"" },
            district?.let { "\"district_id\":\"${it.id}\"" },
            region?.takeIf { it !== place }?.let { "\"parent_name\":\"${it.name}\"" },
            "\"has_districts\":$hasDistricts",
        ).joinToString(",", "{", "}")
    }

    // Where the place lies, as the suggestions by point place it (StubServerPointLocationSuggestions.coordinates).
    private fun point(place: Place?) = place?.let {
        val at = StubServerPointLocationSuggestions.coordinates[it.id]?.let { (lat, lon) -> ""","lat":$lat,"lon":$lon""" }.orEmpty()
        """{"id":"${it.id}","name":"${it.name}"$at}"""
    } ?: "null"

    /**
     * How many of the listings' ads (StubServerListings.ads) a search finds: the words of "query" in
     * the title, the price between "filter_float_price:from" and ":to". The filter screen asks it
     * for the count on its button (FiltersApiService.fetchAdsTotal).
     */
    fun countAds(query: Map<String, String>): Int = StubServerListings.ads.count { ad ->
        val words = query["query"].orEmpty().trim().lowercase()
        val price = ad.price.toDoubleOrNull() ?: 0.0
        (words.isEmpty() || ad.title.lowercase().contains(words)) &&
            query["filter_float_price:from"]?.toDoubleOrNull()?.let { price >= it } != false &&
            query["filter_float_price:to"]?.toDoubleOrNull()?.let { price <= it } != false
    }

    fun register(server: StubServer) {
        server.route("GET", "(/api/v1)?/offers/metadata/search/?") { request, _ ->
            StubResponse(200, """{"data":{"total_elements":${countAds(request.query)}}}""")
        }
        server.route("GET", "/api/v1/locations/regions") { _, _ ->
            StubResponse(200, places.filter { it.level == "region" }.joinToString(",", "[", "]", transform = ::json))
        }
        server.route("GET", "/api/v1/locations/regions/([^/]+)/cities") { _, match ->
            val regionId = match.groupValues[1]
            if (find(regionId)?.level != "region") StubResponse(404, """{"error":"no such region"}""")
            else StubResponse(200, places.filter { it.level == "city" && it.parentId == regionId }.joinToString(",", "[", "]", transform = ::json))
        }
        server.route("GET", "/api/v1/locations/cities/([^/]+)/districts") { _, match ->
            val cityId = match.groupValues[1]
            if (find(cityId)?.level != "city") StubResponse(404, """{"error":"no such city"}""")
            else StubResponse(200, places.filter { it.level == "district" && it.parentId == cityId }.joinToString(",", "[", "]", transform = ::json))
        }
        server.route("GET", "/api/v1/locations/suggestions") { request, _ ->
            val text = request.query["text"].orEmpty().trim().lowercase()
            val found = if (text.isEmpty()) emptyList() else places.filter { it.level != "region" && it.name.lowercase().contains(text) }
            StubResponse(200, found.joinToString(",", """{"data":[""", "]}") { place ->
                val city = if (place.level == "district") find(place.parentId) else place
                val region = find(city?.parentId)
                val district = place.takeIf { it.level == "district" }
                """{"city":${point(city)},"region":${point(region)},"district":${point(district)}}"""
            })
        }
    }
}
