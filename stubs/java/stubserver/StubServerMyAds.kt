/*
 * Answers the app's my-ads GraphQL operations from an in-memory list that reset() refills with
 * eleven seed ads, choosing the operation by its name in the request body. UpdateAd deactivates or
 * removes held ads, so later GetMyAds calls see the change; every ad's other fields are fixed
 * values. Each handler runs under the lock on ads, and a body naming no handled operation gives
 * null.
 */
package stubserver

/*
 * Stands in for the GraphQL service's my-ads operations: the signed-in user's
 * ads by status (GetMyAds, GetAd), why moderation stopped one (ModerationReason), the categories
 * of the active ones (CategoryCounters), and the owner's free actions on one ad (UpdateAd:
 * deactivate, refresh, remove; AdReposting), which change the ads held here. Other operations
 * fall through to the later /graphql routes.
 */
object StubServerMyAds {
    class MyAd(val id: Int, val title: String, var status: String, val type: String = "goods", val reason: String? = null, val refreshPrice: Double = 2.49, val reposting: Boolean = false)

    /** The user's ads, changed by the owner actions the app sends. */
    val ads = mutableListOf<MyAd>()

    init {
        reset()
    }

    fun reset() = synchronized(ads) {
        ads.clear()
        ads += listOf(
            MyAd(101, "Road bike", "ACTIVE"),
            MyAd(102, "Oak desk", "ACTIVE"),
            // Phone reposting on (no extend offered): its banner is the services one (StubServerServicesBackends).
            MyAd(103, "Garden cleaning", "ACTIVE", type = "services", reposting = true),
            MyAd(104, "Winter tyres", "ACTIVE"),
            MyAd(201, "Sofa bed", "WAITING"),
            MyAd(202, "Piano lessons", "WAITING", type = "services"),
            MyAd(301, "Camera lens", "UNPAID"),
            MyAd(401, "Replica watch", "MODERATED", reason = "The ad breaks the rules on counterfeit goods."),
            MyAd(501, "Old phone", "FINISHED"),
            MyAd(502, "Kids' bike", "FINISHED"),
            MyAd(503, "Bookshelf", "FINISHED"),
        )
    }

    /**
     * Reads a variable by pattern instead of parsing JSON: a value stops at the first quote, comma
     * or closing brace, and the first key of that name after "variables" wins.
     */
    private fun variable(body: String, name: String): String? =
        Regex("\"$name\"\\s*:\\s*\"?([^\",}]*)\"?").find(body.substringAfter("\"variables\"", ""))?.groupValues?.get(1)

    /** An ad as the Ad fragment reads it; its paid refresh's price only when the query asks for it (isFetchRefreshPrice). */
    private fun adJson(ad: MyAd, withRefreshPrice: Boolean = false): String =
        """{"__typename":"B2CAd","id":${ad.id},"title":"${ad.title}","categoryId":${if (ad.type == "services") 3203 else 1},""" +
            """"validTo":"2030-01-31T12:00:00+01:00","status":"${ad.status}","photos":[],""" +
            """"activatedAt":"2026-01-02T12:00:00+01:00","createdAt":"2026-01-01T12:00:00+01:00",""" +
            """"refreshPrice":${if (withRefreshPrice) """{"value":${ad.refreshPrice},"currencySymbol":"€"}""" else "null"},""" +
            """"vases":[],"delivery":{"hasDelivery":false,"rock":null},""" +
            """"stats":{"views":12,"observed":3,"phones":1,"status":"OK"},"messageCounters":{"total":2},""" +
            """"price":100,"priceType":"PRICE","currency":"PLN","canRefreshForFree":false,"daysToExpire":20,""" +
            """"editable":true,"salary":null,"isPartnerAd":false,"vasRecommendation":null,"reposting":${ad.reposting},""" +
            """"isJob":false,"categoryLevels":[{"id":1,"name":"Sport","level":1}],"salario":null,""" +
            """"autoReposting":null,"hasSellerTakeRate":false}"""

    private fun find(id: String?): MyAd? = ads.firstOrNull { it.id.toString() == id }

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            synchronized(ads) {
                when {
                    "query GetMyAds(" in body -> {
                        val status = variable(body, "status")
                        val offset = variable(body, "offset")?.toIntOrNull() ?: 0
                        val limit = variable(body, "limit")?.toIntOrNull() ?: 20
                        val items = ads.filter { status == null || it.status == status }.drop(offset).take(limit)
                        StubResponse(200, """{"data":{"b2c":{"ads":{"items":[${items.joinToString(",") { adJson(it, variable(body, "isFetchRefreshPrice") == "true") }}]}}}}""")
                    }
                    "query GetAd(" in body -> {
                        val ad = find(variable(body, "id"))
                        StubResponse(200, """{"data":{"b2c":{"ad":${ad?.let { adJson(it) } ?: "null"}}}}""")
                    }
                    "query ModerationReason(" in body -> {
                        val reason = find(variable(body, "id"))?.reason
                        StubResponse(200, """{"data":{"b2c":{"moderationReason":${reason?.let { """{"reason":"$it"}""" } ?: "null"}}}}""")
                    }
                    "query CategoryCounters(" in body -> {
                        val status = variable(body, "status")
                        val types = ads.filter { status == null || it.status == status }.map { it.type }.distinct()
                        StubResponse(200, """{"data":{"b2c":{"categoryAdsCounters":[${types.joinToString(",") { """{"type":"$it"}""" }}]}}}""")
                    }
                    "mutation UpdateAd(" in body -> {
                        val ad = find(variable(body, "id"))
                        val done = when (variable(body, "action")) {
                            "DEACTIVATE" -> ad?.takeIf { it.status == "ACTIVE" }?.also { it.status = "FINISHED" } != null
                            "REFRESH" -> ad != null
                            "REMOVE" -> ad != null && ads.remove(ad)
                            else -> false
                        }
                        val status = if (done) "SUCCESS" else "ERROR"
                        StubResponse(200, """{"data":{"b2c":{"updateAd":{"status":"$status","message":null,"activateResult":null}}}}""")
                    }
                    "mutation AdReposting(" in body -> {
                        val ids = Regex("\"ids\"\\s*:\\s*\\[([^\\]]*)]").find(body)?.groupValues?.get(1).orEmpty()
                            .split(',').mapNotNull { it.trim().toIntOrNull() }.filter { id -> ads.any { it.id == id } }
                        StubResponse(200, """{"data":{"b2c":{"updateAdsReposting":{"successIds":[${ids.joinToString(",")}]}}}}""")
                    }
                    else -> null
                }
            }
        }
    }
}
