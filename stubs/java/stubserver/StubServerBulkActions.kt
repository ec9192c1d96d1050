package stubserver

/*
 * Stands in for the GraphQL service's bulk actions on the user's ads: the ads
 * an action can take (BulkActionsEligibleExportAds), running an action over the chosen ads
 * (SubmitBulkAction), which changes the ads StubServerMyAds holds, its counts
 * (AdBulkActionsStatistics), the history of actions (AdBulkActionsRetrieveAllActionHistory) and
 * the ads an action could not change (AdBulkActionsRetrieveActionHistory), delivery opt-ins among them
 * (StubServerBulkDeliveryOptIn records them, StubServerBulkDeliveryStatus answers their status). Other operations fall through.
 */
object StubServerBulkActions {
    class Item(val adId: Int, val title: String, val success: Boolean, val message: String?)

    class BulkAction(val id: String, val type: String, val createdAt: String, val items: List<Item>)

    /** The actions run so far, newest last. */
    val actions = mutableListOf<BulkAction>()

    /** The ads whose automatic extension is on. */
    val autoExtended = mutableSetOf<Int>()

    fun reset() = synchronized(StubServerMyAds.ads) {
        actions.clear()
        autoExtended.clear()
    }

    private fun variables(body: String): String = body.substringAfter("\"variables\"", "")

    private fun variable(body: String, name: String): String? =
        Regex("\"$name\"\\s*:\\s*\"?([^\",}\\]]*)\"?").find(variables(body))?.groupValues?.get(1)

    private fun ids(body: String): List<Int> =
        Regex("\"adIds\"\\s*:\\s*\\[([^\\]]*)]").find(variables(body))?.groupValues?.get(1).orEmpty()
            .split(',').mapNotNull { it.trim().trim('"').toIntOrNull() }

    /** The status an ad must have for the action, and the status it gets. */
    private fun rule(type: String?): Pair<String, String>? = when (type) {
        "EXTEND_ADS", "TURN_ON_AUTO_EXTENSION", "TURN_OFF_AUTO_EXTENSION" -> "ACTIVE" to "ACTIVE"
        "FINISH_ADS" -> "ACTIVE" to "FINISHED"
        "ACTIVATE_ADS" -> "FINISHED" to "ACTIVE"
        else -> null
    }

    private fun eligible(type: String?, status: String?): List<StubServerMyAds.MyAd> {
        val (from, _) = rule(type) ?: return emptyList()
        return StubServerMyAds.ads.filter { it.status == from && (status == null || it.status == status) }
    }

    private fun exportAdJson(ad: StubServerMyAds.MyAd) =
        """{"id":${ad.id},"title":"${ad.title}","description":"${ad.title}","externalId":null,"photos":[],""" +
            """"price":"100","priceType":"PRICE","currency":"PLN","daysToExpire":20,"reposting":${ad.id in autoExtended}}"""

    private fun run(type: String, ad: StubServerMyAds.MyAd?, id: Int): Item {
        val (from, to) = rule(type)!!
        if (ad == null) return Item(id, "", false, "The ad was not found.")
        if (ad.status != from) return Item(id, ad.title, false, "The ad can't take this action now.")
        ad.status = to
        when (type) {
            "TURN_ON_AUTO_EXTENSION" -> autoExtended += ad.id
            "TURN_OFF_AUTO_EXTENSION" -> autoExtended -= ad.id
        }
        return Item(id, ad.title, true, null)
    }

    private fun find(id: String?) = actions.firstOrNull { it.id == id }

    private fun statsJson(action: BulkAction) =
        """{"total":${action.items.size},"success":${action.items.count { it.success }},"fail":${action.items.count { !it.success }},"in_progress":0}"""

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            synchronized(StubServerMyAds.ads) {
                when {
                    "query BulkActionsEligibleExportAds(" in body -> {
                        val ads = eligible(variable(body, "actionType"), variable(body, "status"))
                        StubResponse(
                            200,
                            """{"data":{"b2c":{"bulkActions":{"retrieveExportAds":{"totalCount":${ads.size},"items":[${ads.joinToString(",") { exportAdJson(it) }}]}}}}}"""
                        )
                    }
                    "mutation SubmitBulkAction(" in body -> {
                        val type = variable(body, "actionType")
                        if (rule(type) == null) {
                            StubResponse(200, """{"data":null,"errors":[{"message":"Unknown action"}]}""")
                        } else {
                            val chosen = ids(body)
                            val targets = if (variable(body, "selectAll") == "true") {
                                eligible(type, variable(body, "status")).map { it.id }.filterNot { it in chosen }
                            } else {
                                chosen
                            }
                            val items = targets.map { id -> run(type!!, StubServerMyAds.ads.firstOrNull { it.id == id }, id) }
                            val action = BulkAction("bulk-${actions.size + 1}", type!!, "2026-01-10T12:00:00+01:00", items)
                            actions += action
                            StubResponse(200, """{"data":{"b2c":{"bulkActions":{"executeBulkActions":{"id":"${action.id}"}}}}}""")
                        }
                    }
                    "query AdBulkActionsStatistics(" in body -> {
                        val action = find(variable(body, "id"))
                        StubResponse(200, """{"data":{"b2c":{"bulkActions":{"adStatistics":${action?.let { statsJson(it) } ?: "null"}}}}}""")
                    }
                    "query AdBulkActionsRetrieveAllActionHistory(" in body -> {
                        val list = actions.reversed().joinToString(",") {
                            """{"id":"${it.id}","action":"${it.type}","status":"FINISHED","created_at":"${it.createdAt}","itemStatistics":${statsJson(it)}}"""
                        }
                        StubResponse(200, """{"data":{"b2c":{"bulkActions":{"adAllActionHistory":{"page":1,"total":${actions.size},"actions":[$list]}}}}}""")
                    }
                    "query AdBulkActionsRetrieveActionHistory(" in body -> {
                        val action = find(variable(body, "id"))
                        val onlyFailed = variable(body, "statusFilter") == "FAIL"
                        val json = action?.let { a ->
                            val items = a.items.filter { !onlyFailed || !it.success }.joinToString(",") {
                                """{"id":"${a.id}-${it.adId}","adId":"${it.adId}","ad":{"title":"${it.title}","price":"100","currency":"PLN","imageUrl":""},""" +
                                    """"message":${it.message?.let { m -> "\"$m\"" } ?: "null"},"status":"${if (it.success) "SUCCESS" else "FAIL"}",""" +
                                    """"created_at":"${a.createdAt}","updated_at":"${a.createdAt}"}"""
                            }
                            """{"id":"${a.id}","status":"FINISHED","created_at":"${a.createdAt}","totalPages":1,"items":[$items]}"""
                        } ?: "null"
                        StubResponse(200, """{"data":{"b2c":{"bulkActions":{"adActionHistory":$json}}}}""")
                    }
                    "query DeliveryStatus(" in body -> StubResponse(200, """{"data":{"bulkUploadDetails":null}}""")
                    else -> null
                }
            }
        }
    }
}
