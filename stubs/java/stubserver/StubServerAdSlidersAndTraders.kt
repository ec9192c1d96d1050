package stubserver

/*
 * The stand-in server's endpoints for the ad page's sliders (paths chosen: the code
 * gives none): the ads recommended with an ad (GET offers/{id}/related/: the other listed ads) and a
 * seller's ads (GET users/{id}/offers/: the listed ads whose seller it is), out of the listings' ads
 * (StubServerListings.ads; the seller of ad N is user "uN", as the search results give it); and a
 * seller's trader data (GET api/v2/uacc/trader/{uuid}, the trader service's path): private or business,
 * from the traders held here (seed data), 404 for a seller the service doesn't know. Each ad is handed as the
 * listings hand it (StubServerListings.adJson: price, city and a photo; the tile takes its first photo).
 */
object StubServerAdSlidersAndTraders {

    class Trader(val tradingType: String, val companyName: String?)

    /** The sellers' trader data, by their uuid (seed data). */
    val traders = java.util.concurrent.ConcurrentHashMap(
        mapOf("u1001" to Trader("business", "Bike Shop Lda"), "u1002" to Trader("private", null))
    )

    private fun pageJson(page: List<StubServerListings.Ad>) =
        """{"data":[${page.joinToString(",") { StubServerListings.adJson(it) }}],"metadata":{"total_elements":${page.size}},"links":{}}"""

    fun register(server: StubServer) {
        server.route("GET", "/api/v2/uacc/trader/([^/]+)") { _, match ->
            val trader = traders[match.groupValues[1]]
            if (trader == null) {
                StubResponse(404, "{}")
            } else {
                val company = trader.companyName?.let { ",\"tradeCompanyName\":\"$it\"" }.orEmpty()
                StubResponse(200, "{\"tradingType\":\"${trader.tradingType}\"$company}")
            }
        }
        server.route("GET", "(/api/v1)?/offers/([^/]+)/related/?") { _, match ->
            StubResponse(200, pageJson(StubServerListings.ads.filter { it.id != match.groupValues[2] }))
        }
        server.route("GET", "(/api/v1)?/users/([^/]+)/offers/?") { _, match ->
            StubResponse(200, pageJson(StubServerListings.ads.filter { "u${it.id}" == match.groupValues[2] }))
        }
    }
}
