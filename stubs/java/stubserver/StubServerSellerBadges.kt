package stubserver

/*
 * Stand-in for the seller badges a user has earned (app.rating.RatingApi.getBadgeInformation):
 * each badge's amount, held in memory by user id and badge name, with the level the app last reported
 * seen (StubServerRatingsService.achievedBadges, from its PATCH). A user with none falls through to
 * StubServerSalesAndBadges's empty answer.
 */
object StubServerSellerBadges {
    /** Badge amounts by user id and badge name (set by tests; nothing in the app earns them). */
    val earned = java.util.concurrent.ConcurrentHashMap<String, Map<String, Int>>()

    private val achievement = Regex("\"achievement\"\\s*:\\s*\"([^\"]*)\"")

    fun register(server: StubServer) {
        server.route("GET", "/api/([^/]+)/([^/]+)/user/([^/]+)/badge") { _, match ->
            val (brand, country, user) = match.destructured
            earned[user]?.let { badges ->
                val body = badges.entries.joinToString(",") { (name, amount) ->
                    val seen = StubServerRatingsService.achievedBadges["$user/$name"]?.let { achievement.find(it)?.groupValues?.get(1) }
                    """{"name":"$name","data":{"amount":$amount},"achievements":[${seen?.let { "\"$it\"" }.orEmpty()}]}"""
                }
                StubResponse(200, """{"meta":{"brand":"$brand","country":"$country"},"body":[$body]}""")
            }
        }
    }
}
