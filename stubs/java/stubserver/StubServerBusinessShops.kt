package stubserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/*
 * The stand-in server's endpoints for the business shop page (paths as AdsApi names them): a shop's
 * profile (GET shop/?owner_id=), the shop's ads (GET offers/?user_id=..., by the words of "query" and the "category_id"),
 * their counts by category (the same path with limit=0 and facets) and the shop's flagged (recommended) ads (GET
 * users/{id}/ads/flagged: none). Seed data: one shop and its ads, held in memory.
 */
object StubServerBusinessShops {

    class Shop(val userId: String, val name: String, val phones: List<String>)

    class ShopAd(val id: String, val title: String, val categoryId: Int)

    val shops = ConcurrentHashMap(mapOf("9001" to Shop("9001", "Casa Verde Furniture", listOf("+351 210 000 001"))))

    val shopAds = ConcurrentHashMap(
        mapOf("9001" to CopyOnWriteArrayList(listOf(ShopAd("9101", "Oak bookshelf", 87), ShopAd("9102", "Garden bench", 21))))
    )

    private fun shopJson(shop: Shop) =
        """{"data":{"user_id":"${shop.userId}","name":"${shop.name}","type":"basic",""" +
            """"share_url":"http://127.0.0.1:18080/shop/${shop.userId}","phones":[${shop.phones.joinToString(",") { "\"$it\"" }}]}}"""

    private fun adJson(userId: String, ad: ShopAd) =
        """{"id":"${ad.id}","url":"http://127.0.0.1:18080/ad/${ad.id}","title":"${ad.title}","description":"${ad.title}",""" +
            """"params":[],"user":{"id":"$userId"}}"""

    fun register(server: StubServer) {
        server.route("GET", "(/api/v1)?/shop/?") { request, _ ->
            val shop = shops[request.query["owner_id"]] ?: return@route StubResponse(404, """{"error":{"detail":"no such shop"}}""")
            StubResponse(200, shopJson(shop))
        }
        server.route("GET", "(/api/v1)?/users/([^/]+)/ads/flagged/?") { _, _ -> StubResponse(200, """{"data":[]}""") }
        server.route("GET", "(/api/v1)?/offers/?") { request, _ ->
            val userId = request.query["user_id"] ?: return@route null
            val ads = shopAds[userId] ?: return@route null
            val words = request.query["query"].orEmpty().trim().lowercase()
            val categoryId = request.query["category_id"]?.toIntOrNull()?.takeIf { it != 0 }
            val found = ads.filter { (words.isEmpty() || it.title.lowercase().contains(words)) && (categoryId == null || it.categoryId == categoryId) }
            if (request.query["limit"] == "0" && request.query.containsKey("facets")) {
                val facets = found.groupingBy { it.categoryId }.eachCount()
                StubResponse(200, """{"facets":[${facets.entries.joinToString(",") { """{"id":${it.key},"count":${it.value}}""" }}]}""")
            } else {
                StubResponse(200, """{"data":[${found.joinToString(",") { adJson(userId, it) }}],"metadata":{"total_elements":${found.size}},"links":{}}""")
            }
        }
    }
}
