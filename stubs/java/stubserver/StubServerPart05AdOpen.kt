package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * The stand-in server's single-ad endpoint for the ad page (part 05, job 14): GET offers/{id}/
 * (OffersRestService.getAd), one of the listings' ads (StubServerPart04.ads) under "data", with its
 * price as the ad's price parameter and its description (set by tests; the title when none is kept).
 * An id the listings don't hold is answered 410, the code's "ad no longer available".
 */
object StubServerPart05AdOpen {

    /** The ads' descriptions by id; an ad without one describes itself by its title. */
    val descriptions = ConcurrentHashMap<String, String>()

    /** The ads' contact channels by id (JSON as the app's AdContact reads it); an ad without one offers none. */
    val contacts = ConcurrentHashMap<String, String>()

    private fun json(text: String) = "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\""

    private fun adJson(ad: StubServerPart04.Ad): String {
        val price = ad.price.toDoubleOrNull()
        val params = if (price == null) "" else
            """{"key":"price","name":"Price","type":"price","value":{"value":${ad.price},"currency":"EUR"}}"""
        return """{"id":"${ad.id}","url":"http://127.0.0.1:18080/ad/${ad.id}","title":${json(ad.title)},""" +
            """"description":${json(descriptions[ad.id] ?: ad.title)},"status":"ACTIVE","params":[$params],"user":{"id":"u${ad.id}"}${contacts[ad.id]?.let { ",\"contact\":$it" }.orEmpty()}}"""
    }

    fun register(server: StubServer) {
        server.route("GET", "(/api/v1)?/offers/([^/]+)/?") { _, match ->
            val ad = StubServerPart04.ads.firstOrNull { it.id == match.groupValues[2] }
                ?: return@route StubResponse(410, """{"error":{"detail":"This ad is no longer available"}}""")
            StubResponse(200, """{"data":${adJson(ad)}}""")
        }
    }
}
