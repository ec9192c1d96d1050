package stubserver

/*
 * Stands in for the GraphQL service's bulk delivery opt-in: the user's ads of a
 * status that can take delivery (DeliveryEligibleAds: the goods ads StubServerMyAds holds,
 * with the packages each may take and those it has opted in to) and turning delivery on for ads
 * (SubmitBulkDeliveryOptIn: each manual action's ad gets its packages, a bulk action's every goods ad
 * of the status its delivery filter lets through; the upload is kept among StubServerBulkActions's
 * actions, type DELIVERY). Other operations fall through.
 */
object StubServerBulkDeliveryOptIn {
    /** The packages an ad may take. */
    val packages = listOf("small", "medium")

    /** The ads with delivery on, and their packages. */
    val optedIn = mutableMapOf<Int, List<String>>()

    fun reset() = synchronized(StubServerMyAds.ads) {
        optedIn.clear()
    }

    private fun strings(list: List<String>) = list.joinToString(",", "[", "]") { "\"$it\"" }

    private fun adJson(ad: StubServerMyAds.MyAd): String {
        val chosen = optedIn[ad.id].orEmpty()
        return """{"__typename":"CSVAPIExportAd","id":${ad.id},"title":"${ad.title}","price":100,"currency":"PLN","photos":[],""" +
            """"categories":[],"eligiblePackages":${strings(packages)},"adDelivery":{"adId":${ad.id},"userOptedIn":${chosen.isNotEmpty()},""" +
            """"packageDetails":{"approvedParcelOptions":${strings(chosen)}},"canOptOut":true,"canEdit":true}}"""
    }

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            synchronized(StubServerMyAds.ads) {
                when {
                    "query DeliveryEligibleAds(" in body -> {
                        val status = Regex("\"status\"\\s*:\\s*\"(\\w+)\"").find(body)?.groupValues?.get(1)
                        val ads = StubServerMyAds.ads.filter { it.status == status && it.type == "goods" }
                        StubResponse(200, """{"data":{"deliveryEligibleAds":{"totalCount":${ads.size},"items":[${ads.joinToString(",") { adJson(it) }}]}}}""")
                    }
                    "mutation SubmitBulkDeliveryOptIn(" in body -> {
                        val chosen = linkedMapOf<Int, List<String>>()
                        fun ids(list: String) = list.split(',').map { p -> p.trim().trim('"') }.filter { p -> p in packages }
                        Regex("\"adId\"\\s*:\\s*(\\d+)\\s*,\\s*\"delivery\"\\s*:\\s*\\{\\s*\"packageIds\"\\s*:\\s*\\[([^\\]]*)]").findAll(body).forEach {
                            chosen[it.groupValues[1].toInt()] = ids(it.groupValues[2])
                        }
                        // A bulk action: every goods ad of the status the filter lets through that no manual action names.
                        val status = Regex("\"adStatus\"\\s*:\\s*\"(\\w+)\"").find(body)?.groupValues?.get(1)
                        Regex("\"deliveryStatus\"\\s*:\\s*\"(\\w+)\".*?\"packageIds\"\\s*:\\s*\\[([^\\]]*)]").findAll(body).forEach { m ->
                            StubServerMyAds.ads.filter { ad ->
                                ad.status == status && ad.type == "goods" && ad.id !in chosen && when (m.groupValues[1]) {
                                    "WITH_DELIVERY" -> !optedIn[ad.id].isNullOrEmpty()
                                    "WITHOUT_DELIVERY" -> optedIn[ad.id].isNullOrEmpty()
                                    else -> true
                                }
                            }.forEach { ad -> chosen[ad.id] = ids(m.groupValues[2]) }
                        }
                        val items = chosen.map { (id, p) ->
                            val ad = StubServerMyAds.ads.firstOrNull { it.id == id }
                            if (ad != null) optedIn[id] = p
                            StubServerBulkActions.Item(id, ad?.title.orEmpty(), ad != null, if (ad == null) "The ad was not found." else null)
                        }
                        val upload = StubServerBulkActions.BulkAction("delivery-${StubServerBulkActions.actions.size + 1}", "DELIVERY", "2026-01-10T12:00:00+01:00", items)
                        StubServerBulkActions.actions += upload
                        StubResponse(200, """{"data":{"csvapi":{"deliveryOptIn":{"id":"${upload.id}"}}}}""")
                    }
                    else -> null
                }
            }
        }
    }
}
