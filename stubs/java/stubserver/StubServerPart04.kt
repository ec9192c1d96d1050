package stubserver

import java.util.concurrent.CopyOnWriteArrayList

/*
 * The stand-in server's endpoints for the jobs of part 04 (listings): the home feed's page of ads
 * (homescreen/) and the user's observed ads (users/me/observed-ads/: the ids, adding, removing and
 * the observed ads themselves). Pages are read by listing.mapping.AdListSerializer: data, metadata,
 * links.
 */
object StubServerPart04 {

    /** One ad of the listings (its city, when given, is the ad's location). */
    class Ad(val id: String, val title: String, val price: String, val city: String? = null)

    /** The ads the listings show, newest first. */
    val ads = CopyOnWriteArrayList(
        listOf(
            Ad("1001", "City bike, 28 inch", "450", "Aveiro"),
            Ad("1002", "Oak dining table", "1200", "Coimbra"),
            Ad("1003", "Winter jacket, size M", "180", "Viseu"),
            Ad("1004", "Espresso machine", "640", "Leiria"),
        )
    )

    /** The ids of the ads the user observes, in the order they were added. */
    val observedIds = CopyOnWriteArrayList<String>()

    /** The ids of the ads the session last looked at, newest first (AdsService.getLastSeenAds); empty until set. */
    val lastSeenIds = CopyOnWriteArrayList<String>()

    /** As many observed ads as the service keeps; one more is refused with 409. */
    const val OBSERVED_LIMIT = 150

    /** One ad as the listings hand it (also the search results' ads, StubServerPart04Results3). */
    fun adJson(ad: Ad) =
        """{"id":"${ad.id}","url":"http://127.0.0.1:18080/ad/${ad.id}","title":"${ad.title}",""" +
            """"description":"${ad.title}","params":[${ad.price.toDoubleOrNull()?.let { """{"key":"price","name":"Price",""" +
            """"type":"price","value":{"value":${ad.price},"currency":"EUR"}}""" }.orEmpty()}],"user":{"id":"u${ad.id}"}""" +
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
