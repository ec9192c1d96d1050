package stubserver

/*
 * The stand-in server's endpoints for the ad page's sliders (part 05, job 14; paths chosen: the code
 * gives none): the ads recommended with an ad (GET offers/{id}/related/: the other listed ads) and a
 * seller's ads (GET users/{id}/offers/: the listed ads whose seller it is), out of the listings' ads
 * (StubServerPart04.ads; the seller of ad N is user "uN", as the search results give it); and a
 * seller's trader data (GET api/v2/uacc/trader/{uuid}, the trader service's path): private or business,
 * from the traders held here (seed data), 404 for a seller the service doesn't know. Each ad has a photo,
 * as every ad a tile shows has (the tile takes its first photo).
 */
object StubServerPart05AdPage6 {

    class Trader(val tradingType: String, val companyName: String?)

    /** The sellers' trader data, by their uuid (seed data). */
    val traders = java.util.concurrent.ConcurrentHashMap(
        mapOf("u1001" to Trader("business", "Bike Shop Lda"), "u1002" to Trader("private", null))
    )

    private fun adJson(ad: StubServerPart04.Ad) =
        """{"id":"${ad.id}","url":"http://127.0.0.1:18080/ad/${ad.id}","title":"${ad.title}",""" +
            """"description":"${ad.title}","params":[],"user":{"id":"u${ad.id}"},""" +
            """"photos":[{"width":800,"height":600,"link":"http://127.0.0.1:18080/ad/${ad.id}/photo;s={width}x{height}"}]}"""

    private fun pageJson(page: List<StubServerPart04.Ad>) =
        """{"data":[${page.joinToString(",") { adJson(it) }}],"metadata":{"total_elements":${page.size}},"links":{}}"""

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
            StubResponse(200, pageJson(StubServerPart04.ads.filter { it.id != match.groupValues[2] }))
        }
        server.route("GET", "(/api/v1)?/users/([^/]+)/offers/?") { _, match ->
            StubResponse(200, pageJson(StubServerPart04.ads.filter { "u${it.id}" == match.groupValues[2] }))
        }
    }
}
