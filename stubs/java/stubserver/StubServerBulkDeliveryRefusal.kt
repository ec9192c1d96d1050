package stubserver

/*
 * Stands in for the GraphQL service refusing a bulk delivery opt-in: while
 * [refuseOptIn] is set, SubmitBulkDeliveryOptIn answers HTTP 500; otherwise it falls through to
 * StubServerBulkDeliveryOptIn.
 */
object StubServerBulkDeliveryRefusal {
    @Volatile var refuseOptIn = false

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            if (refuseOptIn && "mutation SubmitBulkDeliveryOptIn(" in request.body) StubResponse(500, "{}") else null
        }
    }
}
