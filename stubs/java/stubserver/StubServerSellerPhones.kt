package stubserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/*
 * The stand-in server's endpoints for the ad page: the seller's phone
 * numbers of an ad (offers/{id}/limited-phones). The service counts the numbers it shows and,
 * past its limit, refuses with a message the app shows.
 */
object StubServerSellerPhones {

    /** The sellers' numbers, by ad id (the listings' ads, StubServerListings). */
    val phones = ConcurrentHashMap(
        mapOf(
            "1001" to listOf("+351 210 000 101"),
            "1002" to listOf("+351 210 000 102", "+351 910 000 102"),
            "1003" to listOf("+351 210 000 103"),
            "1004" to listOf("+351 210 000 104"),
        )
    )

    /** The ids of the ads whose numbers were shown, oldest first. */
    val phoneViews = CopyOnWriteArrayList<String>()

    /** How many times the service shows numbers before it refuses. */
    @Volatile
    var phoneViewLimit = 20

    fun register(server: StubServer) {
        server.route("GET", "/(api/v1/)?offers/([^/]+)/limited-phones/?") { _, match ->
            val adId = match.groupValues[2]
            val numbers = phones[adId]
            when {
                numbers == null -> StubResponse(404, """{"error":{"message":"Ad not found"}}""")
                phoneViews.size >= phoneViewLimit ->
                    StubResponse(403, """{"error":{"message":"You have seen the most phone numbers allowed for today"}}""")
                else -> {
                    phoneViews += adId
                    StubResponse(200, """{"data":{"phones":[${numbers.joinToString(",") { "\"$it\"" }}]}}""")
                }
            }
        }
    }
}
