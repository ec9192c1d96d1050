package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * Stands for the delivery service's buyer side of an ad (the conversation's delivery button and the ad
 * page's): GET /payment/ad/{id}/buyer gives the ad's price, parcel weight, the quantities it can be bought in and
 * the carriers its seller ships with (StubServerDelivery.carriers), for the ads held here (tests add them); other ads go on to the routes after it.
 */
object StubServerBuyerDeliveryOffer {

    class Offer(val price: Int, val weight: Int, val quantities: List<Int>, val enabled: Boolean = true)

    /** Ad id -> its delivery offer. */
    val offers = ConcurrentHashMap<String, Offer>()

    fun register(server: StubServer) {
        server.route("GET", "/payment/ad/([^/]+)/buyer") { _, match ->
            val id = match.groupValues[1]
            val o = offers[id] ?: return@route null
            // The carriers the seller ships with (their delivery settings), at the delivery price a purchase is charged.
            val methods = StubServerDelivery.carriers.getOrPut("u$id") { StubServerDelivery.defaultCarriers() }.joinToString(",") {
                """{"id":"${it.shippingMethod}","type":"${it.shippingMethod}","name":"${it.name}","cost":5000,"isEnabled":${it.enabled}}"""
            }
            StubResponse(
                200,
                """{"id":"$id","product":{"price":${o.price},"weight":${o.weight}},"seller":{"id":"u$id"},""" +
                    """"buyer":{"blocked":false},"delivery":{"allowedQuantity":${o.quantities},"enabled":${o.enabled},"shippingMethods":[$methods]}}""",
            )
        }
    }
}
