package stubserver

/*
 * The stand-in server's offer-cards service: the buyers' fees that the app's
 * BtrLoader asks for (SyvoDexApi: GET [syvodex/]{version}/{tenant}/offer-cards?id=..&origin=..).
 * The fees are held here by ad id (none at the start; a test sets one and removes it after). Every
 * held fee is answered: the server's query map keeps one value of a repeated id, and the app takes
 * the cards of the ads it asked for.
 */
object StubServerOfferCards {

    /** An ad's fee and the item's price with it, as formatted text. */
    class Fee(val serviceFee: String, val totalPrice: String)

    val fees = java.util.concurrent.ConcurrentHashMap<String, Fee>()

    fun register(server: StubServer) {
        server.route("GET", "(/syvodex)?/[^/]+/[^/]+/offer-cards") { _, _ ->
            StubResponse(200, fees.entries.joinToString(",", "{\"data\":[", "]}") { (id, fee) ->
                "{\"id\":$id,\"service_fee\":\"${fee.serviceFee}\",\"total_price\":\"${fee.totalPrice}\"}"
            })
        }
    }
}
