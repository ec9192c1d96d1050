package stubserver

import java.util.concurrent.CopyOnWriteArrayList

/*
 * The stand-in server's endpoints for the listings: the home feed's page of ads
 * (homescreen/) and the user's observed ads (users/me/observed-ads/: the ids, adding, removing and
 * the observed ads themselves). Pages are read by listing.mapping.AdListSerializer: data, metadata,
 * links.
 */
object StubServerListings {

    /**
     * One ad of the listings (its city, when given, is the ad's location), with what the ad endpoint hands of it:
     * its status, its category's type (the id is StubServerSearchResults.adCategories'), its contact channels
     * (JSON as the app's AdContact reads it), its place on the map and whether it is sold with delivery.
     */
    class Ad(
        val id: String, val title: String, val price: String, val city: String? = null,
        val status: String = "ACTIVE", val categoryType: String = "goods",
        val contact: String = """{"isPhone":true,"isChat":true}""", val map: MapPoint? = null, val delivery: Boolean = false,
    )

    /** A place on the map (MapLocation: lat, lon, zoom). */
    class MapPoint(val lat: Double, val lon: Double, val zoom: Int = 13)

    /** The ads the listings show, newest first. */
    val ads = CopyOnWriteArrayList(
        listOf(
            Ad("1001", "City bike, 28 inch", "450", "Aveiro", map = MapPoint(40.6405, -8.6538)),
            Ad("1002", "Oak dining table", "1200", "Coimbra", map = MapPoint(40.2033, -8.4103)),
            Ad("1003", "Winter jacket, size M", "180", "Viseu", map = MapPoint(40.6566, -7.9125)),
            Ad("1004", "Espresso machine", "640", "Leiria", map = MapPoint(39.7436, -8.8071)),
        )
    )

    /** The ids of the ads the user observes, in the order they were added. */
    val observedIds = CopyOnWriteArrayList<String>()

    /** The ids of the ads the session last looked at, newest first (AdsService.getLastSeenAds); empty until set. */
    val lastSeenIds = CopyOnWriteArrayList<String>()

    /** As many observed ads as the service keeps; one more is refused with 409. */
    const val OBSERVED_LIMIT = 150

    private fun text(s: String?) = kotlinx.serialization.json.JsonPrimitive(s).toString()

    /**
     * One ad as the listings and the ad endpoint (StubServerSingleAd) hand it (also the search results' ads,
     * StubServerSearchResults), with its description (StubServerSingleAd.descriptions, else its title); its seller
     * "u" + id is named by StubServerSellerProfiles.
     */
    fun adJson(ad: Ad, description: String = StubServerSingleAd.descriptions[ad.id] ?: ad.title) =
        """{"id":"${ad.id}","url":"http://127.0.0.1:18080/ad/${ad.id}","title":${text(ad.title)},""" +
            """"description":${text(description)},"status":"${ad.status}",""" +
            """"category":{"id":${text(StubServerSearchResults.adCategories[ad.id]?.toString())},"type":"${ad.categoryType}"},""" +
            """"params":[${ad.price.toDoubleOrNull()?.let { """{"key":"price","name":"Price",""" +
            """"type":"price","value":{"value":${ad.price},"currency":"EUR"}}""" }.orEmpty()}],""" +
            """"user":{"id":"u${ad.id}","name":${text(StubServerSellerProfiles.sellerNames["u${ad.id}"])}},""" +
            """"contact":${StubServerSingleAd.contacts[ad.id] ?: ad.contact}""" +
            ad.map?.let { ""","map":{"lat":${it.lat},"lon":${it.lon},"zoom":${it.zoom}}""" }.orEmpty() +
            (if (ad.delivery) ""","delivery":{"rock":{"offerId":"${ad.id}","active":true}}""" else "") +
            ad.city?.let { ""","location":{"city":{"id":1,"name":"$it"}}""" }.orEmpty() +
            ""","photos":[{"width":800,"height":600,"link":"http://127.0.0.1:18080/ad/${ad.id}/photo;s={width}x{height}"}]}"""

    private fun pageJson(page: List<Ad>) =
        """{"data":[${page.joinToString(",") { adJson(it) }}],"metadata":{"total_elements":${page.size}},"links":{}}"""

    fun register(server: StubServer) {
        // The home feed's recommended ads (AdsService.getHomescreenAds).
        server.route("GET", "/homescreen/") { _, _ -> StubResponse(200, pageJson(ads)) }
        // The ads the session (its long id in the path) last looked at: the home feed's recent ads.
        server.route("GET", "/last-seen/[^/]+") { _, _ ->
            StubResponse(200, pageJson(lastSeenIds.mapNotNull { id -> ads.firstOrNull { it.id == id } }))
        }
        // The ids of the observed ads (ObservedAdsApi.getObservedAdIds).
        server.route("GET", "/users/me/observed-ads/ids/") { _, _ ->
            StubResponse(200, """{"ids":[${observedIds.joinToString(",")}]}""")
        }
        // The observed ads themselves (ObservedAdsApi.getObservedAds, AdsService.getObservedAds).
        server.route("GET", "/users/me/observed-ads/") { _, _ ->
            StubResponse(200, pageJson(observedIds.mapNotNull { id -> ads.firstOrNull { it.id == id } }))
        }
        // Observes an ad (form field ad_id).
        server.route("POST", "/users/me/observed-ads/") { request, _ ->
            val adId = java.net.URLDecoder.decode(request.body.substringAfter("ad_id=").substringBefore('&'), "UTF-8")
            when {
                adId.isEmpty() -> StubResponse(400, """{"error":{"detail":"ad_id is required"}}""")
                adId in observedIds -> StubResponse(200, "{}")
                observedIds.size >= OBSERVED_LIMIT ->
                    StubResponse(409, """{"error":{"detail":"You can observe at most $OBSERVED_LIMIT ads"}}""")
                else -> {
                    observedIds += adId
                    StubResponse(200, "{}")
                }
            }
        }
        // Stops observing an ad.
        server.route("DELETE", "/users/me/observed-ads/([^/]+)/") { _, match ->
            observedIds.remove(match.groupValues[1])
            StubResponse(204, "")
        }
    }
}
