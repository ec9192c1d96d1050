package stubserver

/*
 * Stands in for the GraphQL service's bulk delivery upload status: DeliveryStatus
 * answers an opt-in StubServerBulkDeliveryOptIn recorded among StubServerBulkActions's actions (type
 * DELIVERY: finished, with its counts), and the upload's rejected ads are a CSV at rejectedAdsUrl.
 * Ids it doesn't hold fall through (StubServerBulkActions answers them with no data).
 */
object StubServerBulkDeliveryStatus {
    private fun upload(id: String?) = StubServerBulkActions.actions.firstOrNull { it.id == id && it.type == "DELIVERY" }

    fun register(server: StubServer) {
        server.route("GET", "/bulk-uploads/([\\w-]+)/rejected\\.csv") { _, match ->
            synchronized(StubServerMyAds.ads) {
                upload(match.groupValues[1])?.let { a ->
                    StubResponse(200, "adId,message\n" + a.items.filter { !it.success }.joinToString("") { "${it.adId},${it.message}\n" }, "text/csv")
                }
            }
        }
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            if ("query DeliveryStatus(" !in body) return@route null
            synchronized(StubServerMyAds.ads) {
                upload(Regex("\"id\"\\s*:\\s*\"([^\"]*)\"").find(body.substringAfter("\"variables\""))?.groupValues?.get(1))?.let { a ->
                    val failed = a.items.count { !it.success }
                    StubResponse(
                        200,
                        """{"data":{"bulkUploadDetails":{"filename":"${a.id}.csv","uploadedAt":"${a.createdAt}","status":"FINISHED",""" +
                            """"rejectedAdsUrl":"${StubServer.baseUrl}bulk-uploads/${a.id}/rejected.csv",""" +
                            """"counters":{"total":${a.items.size},"completed":${a.items.size - failed},"failed":$failed}}}}"""
                    )
                }
            }
        }
    }
}
