package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * The stand-in server's endpoints for the buy options of an ad: what buying an ad
 * with delivery costs (the item, the buyer protection fee, the delivery), by ad id.
 */
object StubServerBuyOptionCosts {

    data class Costs(val itemPrice: Double, val serviceFee: Double, val delivery: Double, val currency: String = "€")

    /** The costs of the listings' ads that can be bought with delivery (StubServerListings's ads). */
    val costs = ConcurrentHashMap(
        mapOf(
            "1001" to Costs(120.0, 4.5, 3.99),
            "1002" to Costs(2500.0, 25.0, 7.0),
        )
    )

    fun register(server: StubServer) {
        server.route("GET", "/payment/ad/([^/]+)/costs/?") { _, match ->
            val c = costs[match.groupValues[1]]
            if (c == null) {
                StubResponse(404, """{"error":{"message":"This ad can't be bought with delivery"}}""")
            } else {
                StubResponse(
                    200,
                    """{"currency":"${c.currency}","item_price":${c.itemPrice},""" +
                        """"service_fee":{"final":${c.serviceFee},"original":${c.serviceFee}},""" +
                        """"delivery":{"final":${c.delivery},"original":${c.delivery}}}""",
                )
            }
        }
    }
}
