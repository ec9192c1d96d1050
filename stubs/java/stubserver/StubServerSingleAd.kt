package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * The stand-in server's single-ad endpoint for the ad page: GET offers/{id}/
 * (OffersRestService.getAd), one of the listings' ads (StubServerListings.ads) under "data", as the listings
 * hand it (StubServerListings.adJson, with its description).
 * An id the listings don't hold is answered 410, the code's "ad no longer available".
 */
object StubServerSingleAd {

    /** The ads' descriptions by id (seed data; tests set others); an ad without one describes itself by its title. */
    val descriptions = ConcurrentHashMap(
        mapOf(
            "1001" to "Aluminium frame, seven gears, new tyres.",
            "1002" to "Solid oak, seats six. A few marks on the top.",
            "1003" to "Warm and waterproof, worn for one winter.",
            "1004" to "Makes two cups at once, descaled last month.",
        )
    )

    /** The ads' contact channels by id (JSON as the app's AdContact reads it), set by tests over the ad's own. */
    val contacts = ConcurrentHashMap<String, String>()

    fun register(server: StubServer) {
        server.route("GET", "(/api/v1)?/offers/([^/]+)/?") { _, match ->
            val ad = StubServerListings.ads.firstOrNull { it.id == match.groupValues[2] }
                ?: return@route StubResponse(410, """{"error":{"detail":"This ad is no longer available"}}""")
            StubResponse(200, """{"data":${StubServerListings.adJson(ad, descriptions[ad.id] ?: ad.title)}}""")
        }
    }
}
