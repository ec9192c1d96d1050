package stubserver

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/*
 * The stand-in server's endpoints for the buyer's delivery checkout: buying an ad
 * with delivery creates a transaction (LanvoMexApi.createTransaction) from the buyer's recipient
 * data, which the seller then finds among their sales (StubServerSalesAndBadges.transactions); the
 * card-payment service (UaPay, under uapay/) opens payment sessions and takes payment requests, and
 * every payment it is asked about stays unpaid ("rejected"). The cities a carrier delivers to are seed data.
 */
object StubServerBuyerCheckout {

    /** A purchase as the buyer sent it: the ad, the transaction made for it and the request body. */
    class Purchase(val adId: String, val transactionId: String, val body: String)

    /** The purchases received, oldest first. */
    val purchases = CopyOnWriteArrayList<Purchase>()

    /** The payment sessions opened, oldest first. */
    val sessions = CopyOnWriteArrayList<String>()

    /** The payment requests received (their bodies), oldest first. */
    val payments = CopyOnWriteArrayList<String>()

    /** Each transaction's cost as made at purchase, by transaction id. */
    val costs = java.util.concurrent.ConcurrentHashMap<String, String>()

    private val counter = AtomicInteger()

    private fun field(json: String, name: String): String? =
        Regex("\"$name\"\\s*:\\s*\"([^\"]*)\"").find(json)?.groupValues?.get(1)

    /** The cities each carrier delivers to, the same for every carrier (seed data). */
    val cities = listOf("kyiv" to "Kyiv", "bilky" to "Bilky", "lviv" to "Lviv", "odesa" to "Odesa")

    /**
     * The pick-up points of each city, the same for every carrier (seed data): id, number, address,
     * the parcel weights (kg) and size classes each takes as [min, max].
     */
    data class Office(val id: String, val number: Int, val address: String, val weight: IntRange, val size: IntRange)

    val offices: Map<String, List<Office>> = cities.associate { (cityId, _) ->
        cityId to listOf(
            Office("$cityId-1", 1, "Central St 1", 0..30, 1..3),
            Office("$cityId-2", 2, "Market Sq 5", 0..10, 1..1),
            Office("$cityId-3", 3, "Station Rd 12", 0..1000, 1..5),
        )
    }

    fun register(server: StubServer) {
        // A city's pick-up points (LanvoMexApi.getBuyerOffices); without a carrier or a known city 400.
        server.route("GET", "/payment/config/buyer/offices") { request, _ ->
            val cityOffices = offices[request.query["city_id"].orEmpty()]
            if (request.query["shipping_method"].isNullOrEmpty() || cityOffices == null) {
                StubResponse(400, """{"error":{"status":400,"title":"shipping_method and a known city_id are required"}}""")
            } else {
                StubResponse(200, cityOffices.joinToString(",", "[", "]") {
                    """{"id":"${it.id}","number":${it.number},"address":"${it.address}",""" +
                        """"weightRange":[${it.weight.first},${it.weight.last}],"sizeRange":[${it.size.first},${it.size.last}]}"""
                })
            }
        }
        // The cities a carrier delivers to (LanvoMexApi.getBuyerCities); a request without a carrier is 400.
        server.route("GET", "/payment/config/buyer/cities") { request, _ ->
            if (request.query["shipping_method"].isNullOrEmpty()) {
                StubResponse(400, """{"error":{"status":400,"title":"shipping_method is required"}}""")
            } else {
                StubResponse(200, cities.joinToString(",", "[", "]") { (id, name) -> """{"id":"$id","name":"$name"}""" })
            }
        }
        // Buys the ad with delivery: {"recipient": {...}, "quantity": n}; the first payment method offered
        // (card) is the one chosen until the buyer picks another; the new transaction waits for the seller
        // (statusShort and statusDetails). An unknown ad is 404, a recipient without a carrier or a
        // pick-up point or address 400.
        server.route("POST", "/payment/ad/([^/]+)/transaction") { request, match ->
            val adId = match.groupValues[1]
            val ad = StubServerListings.ads.firstOrNull { it.id == adId }
            val body = request.body
            val shippingMethod = field(body, "shippingMethod").orEmpty()
            val hasPlace = field(body, "postOffice").orEmpty().isNotEmpty() || field(body, "street").orEmpty().isNotEmpty()
            when {
                ad == null -> StubResponse(404, """{"error":{"status":404,"title":"No such ad"}}""")
                shippingMethod.isEmpty() || field(body, "city").isNullOrEmpty() || !hasPlace ->
                    StubResponse(400, """{"error":{"status":400,"title":"Choose a carrier and where to deliver"}}""")
                else -> {
                    val n = counter.incrementAndGet()
                    val id = "co$n"
                    val quantity = Regex("\"quantity\"\\s*:\\s*(\\d+)").find(body)?.groupValues?.get(1)?.toInt() ?: 1
                    val price = (ad.price.toDoubleOrNull() ?: 0.0).toInt() * 100
                    val delivery = 5000
                    // The buyer is the signed-in user, who signed in with their phone's digits (no "+"), and the
                    // delivery service knows a user by their phone.
                    val phone = "+" + request.user
                    val buyer = """{"id":"$phone","phoneNumber":"$phone","fullName":"${field(body, "firstName").orEmpty()} ${field(body, "lastName").orEmpty()}",""" +
                        """"firstName":"${field(body, "firstName").orEmpty()}",""" +
                        """"lastName":"${field(body, "lastName").orEmpty()}","email":"${field(body, "email").orEmpty()}",""" +
                        """"shippingMethod":"$shippingMethod","paymentMethod":"CREDIT_CARD","cityId":"${field(body, "city")}",""" +
                        """"cityName":"${cities.firstOrNull { it.first == field(body, "city") }?.second.orEmpty()}",""" +
                        """"postOfficeId":"${field(body, "postOffice").orEmpty()}",""" +
                        """"postOfficeName":"${offices[field(body, "city")]?.firstOrNull { it.id == field(body, "postOffice") }?.address.orEmpty()}",""" +
                        """"street":"${field(body, "street").orEmpty()}","house":"${field(body, "house").orEmpty()}","apartment":"${field(body, "apartment").orEmpty()}"}"""
                    val cost = """{"price":{"amount":$price},"delivery":{"amount":$delivery},"total":{"amount":${price * quantity + delivery}}}"""
                    costs[id] = cost
                    val json = """{"id":"$id","purchaseId":$n,"externalId":"ext$n","ad":{"id":"$adId","title":"${ad.title}","photo":""},""" +
                        """"buyer":$buyer,"seller":{"id":"u$adId","shippingMethod":"$shippingMethod"},"product":{"quantity":$quantity},""" +
                        """"createdAt":"${java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC)}","cost":$cost,""" +
                        """"paymentMethods":[{"id":"CREDIT_CARD","price":0,"name":"Pay by card","description":"Pay by card now","disabled":false},""" +
                        """{"id":"CASH_ON_DELIVERY","price":0,"name":"Cash on delivery","description":"Pay when you collect","disabled":false}],""" +
                        """"statusShort":"waiting","statusDetails":"waiting_for_seller"}"""
                    purchases += Purchase(adId, id, body)
                    StubServerSalesAndBadges.transactions.add(0, StubServerSalesAndBadges.Transaction("u$adId", "waiting", json))
                    StubResponse(201, """{"transactionData":$json}""")
                }
            }
        }
        // The buyer chooses how to pay (LanvoMexApi.updatePaymentMethods): {"paymentMethod": ...}. The
        // transaction keeps the method; the answer is its cost with the delivery cost.
        server.route("PUT", "/payment/ad/([^/]+)/transaction/([^/]+)/payment-methods") { request, match ->
            val method = field(request.body, "paymentMethod")
            val index = StubServerSalesAndBadges.transactions.indexOfFirst { field(it.json, "id") == match.groupValues[2] }
            val cost = costs[match.groupValues[2]]
            when {
                index < 0 || cost == null -> StubResponse(404, """{"error":{"status":404,"title":"No such transaction"}}""")
                method != "CREDIT_CARD" && method != "CASH_ON_DELIVERY" ->
                    StubResponse(400, """{"error":{"status":400,"title":"Unknown payment method"}}""")
                else -> {
                    val old = StubServerSalesAndBadges.transactions[index]
                    val json = old.json.replace(Regex("(\"buyer\":\\{[^}]*\"paymentMethod\":\")[A-Z_]+"), "$1$method")
                    StubServerSalesAndBadges.transactions[index] = StubServerSalesAndBadges.Transaction(old.sellerId, old.statusShort, json)
                    val delivery = Regex("\"delivery\":(\\{[^}]*\\})").find(cost)!!.groupValues[1]
                    StubResponse(200, """{"cost":$cost,"paymentMethod":"$method","deliveryCost":$delivery}""")
                }
            }
        }
        // The payment service: a new session for a payment.
        server.route("POST", "/uapay/api/sessions/create") { _, _ ->
            val id = "session${counter.incrementAndGet()}"
            sessions += id
            StubResponse(200, """{"status":200,"data":{"id":"$id"}}""")
        }
        // Paying a purchase (card or cash on delivery): the request is kept; the payment is made
        // nowhere, so its status stays "rejected".
        server.route("POST", "/uapay/api/olxdelivery/purchases/pay") { request, _ ->
            payments += request.body
            val n = counter.incrementAndGet()
            StubResponse(200, """{"status":200,"data":{"paymentId":"pay$n","key":"key$n"}}""")
        }
        server.route("POST", "/uapay/api/payments/show/?") { _, _ ->
            StubResponse(200, """{"status":200,"data":{"status":"rejected","reason":{"code":"NOT_PAID","message":"The payment was not made"}}}""")
        }
        server.route("POST", "/uapay/api/payments/(confirm|cancel)") { _, _ ->
            StubResponse(200, """{"status":200}""")
        }
    }
}
