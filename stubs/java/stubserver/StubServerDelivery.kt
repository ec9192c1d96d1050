package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * The stand-in server's endpoints for delivery: one transaction by id, the
 * seller's payout cards and the card a transaction pays out to, the seller's acceptance, the
 * rejection reasons and a rejection; the seller's delivery settings: the carriers they ship with,
 * both roles' saved cards and their removal. Transactions are the ones the main-screen
 * endpoints hold (StubServerSalesAndBadges.transactions).
 */
object StubServerDelivery {

    /** A seller's saved payout card. */
    class Card(val id: String, val mask: String)

    /** Each seller's payout cards, by user id; the first is the default. */
    val sellerCards = ConcurrentHashMap<String, MutableList<Card>>()

    /** Each buyer's saved payment cards, by user id; the first is the default. */
    val buyerCards = ConcurrentHashMap<String, MutableList<Card>>()

    /** A carrier in a seller's delivery settings. */
    class Carrier(val id: String, val name: String, val shippingMethod: String, var enabled: Boolean, val isEditable: Boolean, val sortOrder: Int)

    /** The carriers each seller may ship with, by user; a seller not yet seen gets [defaultCarriers]. */
    val carriers = ConcurrentHashMap<String, MutableList<Carrier>>()

    fun defaultCarriers() = mutableListOf(
        Carrier("np", "Nova Poshta", "NOVAPOSHTA", enabled = true, isEditable = false, sortOrder = 1),
        Carrier("up", "Ukrposhta", "UKRPOSHTA", enabled = false, isEditable = true, sortOrder = 2),
        Carrier("meest", "Meest", "MEEST", enabled = false, isEditable = true, sortOrder = 3),
    )

    private fun carrierJson(c: Carrier) =
        """{"id":"${c.id}","name":"${c.name}","shippingMethod":"${c.shippingMethod}","enabled":${c.enabled},"isEditable":${c.isEditable},"sortOrder":${c.sortOrder}}"""

    /** Each seller's first name and surname on their delivery profile, by user id; none until set. */
    val sellerNames = ConcurrentHashMap<String, Pair<String, String>>()

    /** The card each transaction pays out to, by transaction id, once the seller has changed it. */
    val transactionCards = ConcurrentHashMap<String, String>()

    /** The reasons offered for rejecting a transaction, the same for every status and side. */
    val rejectionReasons = mutableListOf("Item sold elsewhere", "Item damaged", "Other")

    /** What each accepted transaction was confirmed with (the request body), by transaction id. */
    val confirmations = ConcurrentHashMap<String, String>()

    /** The reason each rejected transaction was rejected with, by transaction id. */
    val rejections = ConcurrentHashMap<String, String>()

    private fun idOf(json: String): String? =
        Regex("\"id\"\\s*:\\s*\"([^\"]*)\"").find(json)?.groupValues?.get(1)

    private fun cardJson(card: Card, isDefault: Boolean) =
        """{"userCardId":"${card.id}","userCardMask":"${card.mask}","isDefault":$isDefault,"canBeDeleted":true}"""

    private fun buyerIdOf(json: String): String? =
        Regex("\"buyer\"\\s*:\\s*\\{\\s*\"id\"\\s*:\\s*\"([^\"]*)\"").find(json)?.groupValues?.get(1)

    fun register(server: StubServer) {
        // The transactions list (LanvoMexApi.getUserTransactions): the user's transactions as seller,
        // or as buyer with context=buyer, by short status ("unknown": all), page by page from 0.
        // Registered here as the catch-all web route (StubServerNativeModeAndUsers's GET /.*) is registered before StubServerSalesAndBadges's own route.
        server.route("GET", "/payment/user/([^/]+)/transaction") { request, match ->
            val userId = match.groupValues[1]
            val status = request.query["statusShort"]?.takeIf { it != "unknown" }
            val asBuyer = request.query["context"] == "buyer"
            val mine = StubServerSalesAndBadges.transactions.filter {
                (if (asBuyer) buyerIdOf(it.json) else it.sellerId) == userId && (status == null || it.statusShort == status)
            }
            val page = request.query["page"]?.toIntOrNull() ?: 0
            val size = request.query["pageSize"]?.toIntOrNull() ?: 20
            val entities = mine.drop(page * size).take(size).joinToString(",") { it.json }
            StubResponse(200, """{"total":${mine.size},"pending":${mine.count { it.statusShort == "waiting" }},"entities":[$entities]}""")
        }
        // One transaction of an ad (LanvoMexApi.getTransaction).
        server.route("GET", "/payment/ad/([^/]+)/transaction/([^/?]+)") { _, match ->
            val transactionId = match.groupValues[2]
            val found = StubServerSalesAndBadges.transactions.firstOrNull { idOf(it.json) == transactionId }
            if (found == null) {
                StubResponse(404, """{"error":{"status":404,"title":"No such transaction"}}""")
            } else {
                StubResponse(200, found.json)
            }
        }
        // A seller's delivery profile with the payout cards (LanvoMexApi.loadSeller); the card a
        // transaction pays out to comes first when the transaction is named.
        server.route("GET", "/payment/user/([^/]+)/seller") { request, match ->
            val userId = match.groupValues[1]
            val cards = sellerCards[userId].orEmpty()
            val selected = request.query["transactionId"]?.let { transactionCards[it] } ?: cards.firstOrNull()?.id
            val ids = cards.joinToString(",") { cardJson(it, it.id == selected) }
            val name = sellerNames[userId]?.let { (first, last) -> ",\"name\":\"$first\",\"surname\":\"$last\"" } ?: ""
            StubResponse(200, """{"data":{"contactNumber":"$userId"$name},"ids":[$ids],"params":{"userId":{"id":"$userId"}}}""")
        }
        // The reasons a user may give for rejecting (LanvoMexApi.getRejectionReasons).
        server.route("GET", "/payment/config/transaction/rejection-reason/([^/?]+)") { _, _ ->
            StubResponse(200, rejectionReasons.joinToString(",", "[", "]") { "\"$it\"" })
        }
        // The seller accepts a transaction (LanvoMexApi.confirmTransaction): {"cardId": ..., "sender": {...}}.
        server.route("POST", "/payment/ad/([^/]+)/transaction/([^/]+)/confirm") { request, match ->
            confirmations[match.groupValues[2]] = request.body
            StubResponse(200, "{}")
        }
        // A transaction is rejected (LanvoMexApi.rejectTransaction): {"reason": ..., "subject": ...}.
        server.route("POST", "/payment/ad/([^/]+)/transaction/([^/]+)/reject") { request, match ->
            val reason = Regex("\"reason\"\\s*:\\s*\"([^\"]*)\"").find(request.body)?.groupValues?.get(1)
            if (reason.isNullOrBlank()) {
                StubResponse(400, """{"error":{"status":400,"title":"reason is required"}}""")
            } else {
                rejections[match.groupValues[2]] = reason
                StubResponse(200, "{}")
            }
        }
        // Changes the card a transaction pays out to (LanvoMexApi.changeSellerCard): {"cardId": ...}.
        server.route("PUT", "/payment/ad/([^/]+)/transaction/([^/]+)/seller/card") { request, match ->
            val cardId = Regex("\"cardId\"\\s*:\\s*\"([^\"]*)\"").find(request.body)?.groupValues?.get(1)
            if (cardId == null) {
                StubResponse(400, """{"error":{"status":400,"title":"cardId is required"}}""")
            } else {
                transactionCards[match.groupValues[2]] = cardId
                StubResponse(200, "{}")
            }
        }
        // The carriers a seller ships with (LanvoMexApi.getSellerShippingMethods).
        server.route("GET", "/payment/user/([^/]+)/seller/shipping-methods") { _, match ->
            val list = carriers.getOrPut(match.groupValues[1]) { defaultCarriers() }
            StubResponse(200, list.joinToString(",", "[", "]") { carrierJson(it) })
        }
        // Turns one carrier on or off (LanvoMexApi.updateShippingMethods): {"id": ..., "enabled": ...}.
        server.route("PUT", "/payment/user/([^/]+)/seller/shipping-methods") { request, match ->
            val id = idOf(request.body)
            val enabled = Regex("\"enabled\"\\s*:\\s*(true|false)").find(request.body)?.groupValues?.get(1)
            val carrier = carriers.getOrPut(match.groupValues[1]) { defaultCarriers() }.firstOrNull { it.id == id }
            when {
                carrier == null || enabled == null -> StubResponse(400, """{"error":{"status":400,"title":"Unknown carrier"}}""")
                !carrier.isEditable -> StubResponse(409, """{"error":{"status":409,"title":"This carrier can't be changed"}}""")
                else -> {
                    carrier.enabled = enabled.toBoolean()
                    StubResponse(200, "{}")
                }
            }
        }
        // A buyer's delivery profile with the saved payment cards (LanvoMexApi.loadBuyer).
        server.route("GET", "/payment/user/([^/]+)/buyer") { _, match ->
            val userId = match.groupValues[1]
            // The first saved card is the default one, as for sellers.
            val cards = buyerCards[userId].orEmpty()
            val ids = cards.joinToString(",") { cardJson(it, it === cards.first()) }
            StubResponse(200, """{"data":{"contactNumber":"$userId"},"ids":[$ids],"params":{"userId":{"id":"$userId"}}}""")
        }
        // Removes a saved card (LanvoMexApi.deleteSellerCard / deleteBuyerCard).
        server.route("DELETE", "/payment/user/([^/]+)/(seller|buyer)/card/([^/]+)") { _, match ->
            val cards = (if (match.groupValues[2] == "seller") sellerCards else buyerCards)[match.groupValues[1]]
            if (cards?.removeIf { it.id == match.groupValues[3] } == true) {
                StubResponse(200, "{}")
            } else {
                StubResponse(404, """{"error":{"status":404,"title":"No such card"}}""")
            }
        }
    }
}
