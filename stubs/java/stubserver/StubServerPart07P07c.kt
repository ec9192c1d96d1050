package stubserver

/*
 * Stands in for the GraphQL service's bulk delivery opt-in (part 07, job 30): the user's ads of a
 * status that can take delivery (DeliveryEligibleAds: the goods ads StubServerPart07MyAds holds,
 * with the packages each may take and those it has opted in to) and turning delivery on for ads
 * (SubmitBulkDeliveryOptIn: each manual action's ad gets its packages). Other operations fall through.
 */
object StubServerPart07P07c {
    /** The packages an ad may take. */
    val packages = listOf("small", "medium")

    /** The ads with delivery on, and their packages. */
    val optedIn = mutableMapOf<Int, List<String>>()

    private var uploads = 0

    fun reset() = synchronized(StubServerPart07MyAds.ads) {
        optedIn.clear()
        uploads = 0
    }

    private fun strings(list: List<String>) = list.joinToString(",", "[", "]") { "\"$it\"" }

    private fun adJson(ad: StubServerPart07MyAds.MyAd): String {
        val chosen = optedIn[ad.id].orEmpty()
        return """{"__typename":"CSVAPIExportAd","id":${ad.id},"title":"${ad.title}","price":100,"currency":"PLN","photos":[],""" +
            """"categories":[],"eligiblePackages":${strings(packages)},"adDelivery":{"adId":${ad.id},"userOptedIn":${chosen.isNotEmpty()},""" +
            """"packageDetails":{"approvedParcelOptions":${strings(chosen)}},"canOptOut":true,"canEdit":true}}"""
    }

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            synchronized(StubServerPart07MyAds.ads) {
                when {
                    "query DeliveryEligibleAds(" in body -> {
                        val status = Regex("\"status\"\\s*:\\s*\"(\\w+)\"").find(body)?.groupValues?.get(1)
                        val ads = StubServerPart07MyAds.ads.filter { it.status == status && it.type == "goods" }
                        StubResponse(200, """{"data":{"deliveryEligibleAds":{"totalCount":${ads.size},"items":[${ads.joinToString(",") { adJson(it) }}]}}}""")
                    }
                    "mutation SubmitBulkDeliveryOptIn(" in body -> {
                        Regex("\"adId\"\\s*:\\s*(\\d+)\\s*,\\s*\"delivery\"\\s*:\\s*\\{\\s*\"packageIds\"\\s*:\\s*\\[([^\\]]*)]").findAll(body).forEach {
                            optedIn[it.groupValues[1].toInt()] = it.groupValues[2].split(',').map { p -> p.trim().trim('"') }.filter { p -> p in packages }
                        }
                        StubResponse(200, """{"data":{"csvapi":{"deliveryOptIn":{"id":"delivery-${++uploads}"}}}}""")
                    }
                    else -> null
                }
            }
        }
    }
}
