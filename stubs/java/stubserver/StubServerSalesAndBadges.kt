package stubserver

import java.util.concurrent.CopyOnWriteArrayList

/* The stand-in server's endpoints for the main screen: the badges of its tabs. */
object StubServerSalesAndBadges {

    /** A delivery transaction: whose it is, its short status and its JSON (a Transaction). */
    class Transaction(val sellerId: String, val statusShort: String, val json: String)

    /** The delivery transactions, newest first. POST /payment/transaction adds one. */
    val transactions = CopyOnWriteArrayList<Transaction>()

    /** Whether sellers still have to give the data that payouts require (the account tab's blue dot). */
    @Volatile
    var kycRequired = false

    fun register(server: StubServer) {
        // The account tab's counters (badges.SellerBadgesService): the sales waiting for sellers, the observed searches.
        server.route("GET", "/badges/v1/seller") { _, _ ->
            val waiting = transactions.count { it.statusShort == "waiting" }
            val searches = StubServerObservedSearches.observedSearches.size
            StubResponse(200, """{"salesCount":$waiting,"kycRequired":$kycRequired,"searches":{"count":$searches}}""")
        }
        // A seller's transactions by short status, a page at a time (LanvoMexApi.getUserTransactions).
        server.route("GET", "/payment/user/([^/]+)/transaction") { request, match ->
            val userId = match.groupValues[1]
            val status = request.query["statusShort"]
            val mine = transactions.filter { it.sellerId == userId && (status == null || it.statusShort == status) }
            val page = request.query["page"]?.toIntOrNull() ?: 0
            val size = request.query["pageSize"]?.toIntOrNull() ?: 20
            val entities = mine.drop(page * size).take(size).joinToString(",") { it.json }
            val pending = mine.count { it.statusShort == "waiting" }
            StubResponse(200, """{"total":${mine.size},"pending":$pending,"entities":[$entities]}""")
        }
        // Adds a transaction: {"sellerId": ..., "statusShort": ..., "transaction": {...}}, transaction last.
        server.route("POST", "/payment/transaction") { request, _ ->
            val fields = Regex("\"(sellerId|statusShort)\"\\s*:\\s*\"([^\"]*)\"").findAll(request.body)
                .associate { it.groupValues[1] to it.groupValues[2] }
            val json = request.body.substringAfter("\"transaction\"", "").substringAfter(':', "").trim()
                .removeSuffix("}").trim()
            val sellerId = fields["sellerId"]
            if (sellerId == null || json.isEmpty()) {
                StubResponse(400, """{"error":"sellerId and transaction are required"}""")
            } else {
                transactions.add(0, Transaction(sellerId, fields["statusShort"] ?: "waiting", json))
                StubResponse(201, json)
            }
        }
        // The seller badges a user has earned (app.rating.RatingApi.getBadgeInformation): none yet.
        server.route("GET", "/api/([^/]+)/([^/]+)/user/([^/]+)/badge") { _, match ->
            StubResponse(200, """{"meta":{"brand":"${match.groupValues[1]}","country":"${match.groupValues[2]}"},"body":[]}""")
        }
    }
}
