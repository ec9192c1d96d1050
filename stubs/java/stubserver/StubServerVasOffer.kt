package stubserver

import java.util.UUID

/*
 * Stands in for the monetization service's VAS offer of an ad: GET vas-list/?ad_id=N
 * answers, for one of the user's ads (StubServerMyAds), the bundles and the single promotions on
 * sale for it (titled with the ad's current title), each at its price in StubServerTransactions.vasPrices (so that pricing/ and transaction/ know
 * the same products); an unknown ad is 404. Each answer opens a new VAS session. Seed data in memory.
 */
object StubServerVasOffer {

    /** The bundles on sale: code, label, price in euros, the promotions each includes (feature type and label). */
    val bundles = mutableListOf(
        Triple("bundle_mini", "Mini bundle", 6) to listOf("pushup" to "Push up"),
        Triple("bundle_midi", "Midi bundle", 10) to listOf("pushup" to "Push up", "topads" to "Top ad 7 days"),
        Triple("bundle_maxi", "Maxi bundle", 15) to listOf("pushup" to "Push up", "topads" to "Top ad 7 days", "ad_homepage" to "On the home page"),
    )

    /** The single promotions on sale, by code (their labels and prices are StubServerTransactions.vasPrices'). */
    val singles = mutableListOf("pushup", "highlight", "topads")

    private fun json(s: String?) = kotlinx.serialization.json.JsonPrimitive(s).toString()

    private fun price(amount: Int) = """{"amount":"$amount.00","currency":"EUR"}"""

    private fun offer(adTitle: String): String {
        val bundleJson = bundles.joinToString(",") { (bundle, features) ->
            """{"id":${json(bundle.first)},"title":${json(bundle.second)},"group_key":"bundle","price":${price(bundle.third)},""" +
                """"features":[""" + features.joinToString(",") { (type, label) -> """{"type":${json(type)},"title":${json(label)}}""" } + "]}"
        }
        val singleJson = singles.mapNotNull { code -> StubServerTransactions.vasPrices[code]?.let { code to it } }.joinToString(",") { (code, v) ->
            """{"id":${json(code)},"title":${json(v.first)},"group_key":${json(code)},"price":${price(v.second)}}"""
        }
        return """{"title":${json("Promote \"$adTitle\"")},"currency":"EUR","session_id":${json(UUID.randomUUID().toString())},""" +
            """"bundles":[$bundleJson],"single_products":[$singleJson]}"""
    }

    fun register(server: StubServer) {
        // The bundles are sold through the same pricing and transactions as the single promotions.
        bundles.forEach { (bundle, _) -> StubServerTransactions.vasPrices.putIfAbsent(bundle.first, bundle.second to bundle.third) }
        server.route("GET", "(/.*)?/vas-list/?") { request, _ ->
            val ad = synchronized(StubServerMyAds.ads) { StubServerMyAds.ads.firstOrNull { it.id.toString() == request.query["ad_id"] } }
                ?: return@route StubResponse(404, """{"error":"unknown ad"}""")
            // An edited ad's title is the posting service's (StubServerPostedOffers), which keeps the changes.
            val title = StubServerPostedOffers.postedAds.firstOrNull { it.id == ad.id }?.fields?.get("title") ?: ad.title
            StubResponse(200, offer(title))
        }
    }
}
