package stubserver

/*
 * Stands in for the user's wallet summary (users/me/wallet/summary/), which the account tab's
 * funds explanation, the wallet screen and the profile loader at the
 * start read: the signed-in user's wallet, refunds and bonus points, each with the day it expires,
 * held in memory.
 */
object StubServerWalletSummary {
    var wallet = 25.5
    var refund = 4.0
    var bonus = 120.0
    var postPaidUser = false

    /** The day each kind of funds expires (the wallet screen's breakdown); "9999-12-31": never. */
    var walletExpiry = "9999-12-31"
    var refundExpiry = "2027-03-31"
    var bonusExpiry = "2027-01-31"

    fun register(server: StubServer) {
        server.route("GET", "(/.*)?/users/me/wallet/summary/?") { _, _ ->
            StubResponse(
                200,
                """{"data":{"isPostPaidUser":$postPaidUser,"total":{"value":${wallet + refund},"unit":"EUR"},""" +
                    """"wallet":{"value":$wallet,"unit":"EUR","details":[{"value":$wallet,"expiration":"$walletExpiry"}]},""" +
                    """"refund":{"value":$refund,"unit":"EUR","details":[{"value":$refund,"expiration":"$refundExpiry"}]},""" +
                    """"bonus":{"value":$bonus,"unit":"pts","details":[{"value":$bonus,"expiration":"$bonusExpiry"}]}}}""",
            )
        }
    }
}
