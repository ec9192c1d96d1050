package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * The stand-in server's endpoints for the acceptance rate: a user's delivery profile
 * with how often they accept orders, counted from the transactions the server holds
 * (StubServerSalesAndBadges.transactions) and the ones rejected (StubServerDelivery.rejections).
 */
object StubServerAcceptanceRate {

    /** A user's delivery profile: the name and avatar shown with the acceptance rate. */
    class Profile(val username: String, val avatar: String?)

    /** The delivery profiles, by the id the app asks with. */
    val profiles = ConcurrentHashMap<String, Profile>(mapOf("+351910000001" to Profile("Ana Silva", null)))

    /** Fewer orders than this and the rate is not ready; more than a fifth rejected and it is bad. */
    private const val MIN_ORDERS = 3

    private fun transactionId(json: String): String? =
        Regex("\"id\"\\s*:\\s*\"([^\"]*)\"").find(json)?.groupValues?.get(1)

    fun register(server: StubServer) {
        // A user's delivery profile and acceptance (LanvoMexApi.getBuyerInfo).
        server.route("GET", "/payment/user/([^/]+)/buyer-info") { _, match ->
            val userId = match.groupValues[1]
            val profile = profiles[userId] ?: return@route StubResponse(404, """{"error":{"status":404,"title":"No such user"}}""")
            val orders = StubServerSalesAndBadges.transactions.filter { it.sellerId == userId }
            val rejected = orders.count { StubServerDelivery.rejections.containsKey(transactionId(it.json) ?: "") }
            val status = when {
                orders.size < MIN_ORDERS -> "not_ready"
                rejected * 5 > orders.size -> "bad"
                else -> "good"
            }
            val avatar = profile.avatar?.let { "\"$it\"" } ?: "null"
            StubResponse(
                200,
                """{"username":"${profile.username}","avatar":$avatar,"acceptanceInfo":{"status":"$status","rejectionCount":$rejected,"purchaseCount":${orders.size}}}""",
            )
        }
    }
}
