package stubserver

/*
 * Stands in for the user's wallet summary (users/me/wallet/summary/), which the account tab's
 * funds explanation (part 08, job 34) and the profile loader at the start read: the signed-in
 * user's wallet, refunds and bonus points, held in memory.
 */
object StubServerPart08Funds {
    var wallet = 25.5
    var refund = 4.0
    var bonus = 120.0

    fun register(server: StubServer) {
        server.route("GET", "(/.*)?/users/me/wallet/summary/?") { _, _ ->
            StubResponse(
                200,
                """{"data":{"isPostPaidUser":false,"total":{"value":${wallet + refund},"unit":"EUR"},""" +
                    """"wallet":{"value":$wallet,"unit":"EUR"},"refund":{"value":$refund,"unit":"EUR"},""" +
                    """"bonus":{"value":$bonus,"unit":"pts"}}}""",
            )
        }
    }
}
