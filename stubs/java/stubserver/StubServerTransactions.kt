package stubserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/*
 * Stands in for the monetization service's transactions and the payment provider behind them:
 * POST transaction/ records a payment of the products sent (codes) with the chosen
 * provider and sends the app to the provider's page (action "redirect"); GET
 * transaction/{id}/user-status/ tells how it ended; surveyfeed/csat-vas-eligible/ asks the satisfaction
 * survey once a promotion was paid. The payment provider is not here: a payment
 * stays unpaid (status "error") unless a test marks it paid (markPaid). GET pricing/ prices the
 * products asked for (a top-up offer of StubServerWalletDetails at its amount, a promotion at its seed
 * price below, a packet's variant of StubServerZonesAndVariants or package of StubServerOfferedPackages at the
 * price they offer it for; an unknown product 404) for each payment provider. Data held in memory.
 */
object StubServerTransactions {

    class Transaction(val id: Int, val codes: List<String>, val provider: String, @Volatile var paid: Boolean = false)

    val transactions = ConcurrentHashMap<Int, Transaction>()
    private val nextId = AtomicInteger(7001)

    /** A test's own call: the provider confirms the payment. */
    fun markPaid(id: Int) { transactions[id]?.paid = true }

    private fun json(s: String) = kotlinx.serialization.json.JsonPrimitive(s).toString()

    /** Promotions (VAS) sold for an ad, by product code: label and price in euros. */
    val vasPrices = mutableMapOf("pushup" to ("Push up" to 3), "highlight" to ("Highlight" to 5), "topads" to ("Top ad" to 9))

    /** The payment providers offered: id and title; the first is the default. */
    val providers = mutableListOf("card" to "Card", "mbway" to "MB WAY")

    /** A test's own call: every provider asks for the buyer's invoice data (as on the sites that invoice each payment). */
    @Volatile var invoiceDataRequired = false

    private fun money(amount: Int) = """{"formatted":"€$amount","raw":$amount}"""

    /** A packet's variant ("<packet>-<variant seed>") or package ("<packet>-<capacity>") on offer: packet, type, ads and euros. */
    private class PacketVariant(val id: String, val packetId: String, val type: String, val capacity: Int, val amount: Int)

    private fun packetVariant(id: String): PacketVariant? =
        StubServerZonesAndVariants.variantSeeds.firstOrNull { id.endsWith("-${it.id}") }
            ?.let { v -> PacketVariant(id, id.removeSuffix("-${v.id}"), if (v.type == "BUSINESS") "basic" else v.type.lowercase(), v.capacity, v.cents / 100) }
            ?: StubServerOfferedPackages.capacities.entries.firstNotNullOfOrNull { (packet, sizes) ->
                sizes.firstOrNull { id == "$packet-$it" }?.let { n -> PacketVariant(id, packet, "basic", n, (StubServerOfferedPackages.unitPrices[packet] ?: 1) * n) }
            }

    private fun packetVariantJson(v: PacketVariant): String {
        val category = StubServerPaidCategories.packets.entries.firstOrNull { (_, list) -> list.any { it.id == v.packetId } }
            ?.let { (id, _) -> StubServerPaidCategories.categories.firstOrNull { it.id == id } }
        val label = StubServerPaidCategories.packetLabel(v.packetId)
        return """"packet_variant":{"product_id":${json(v.id)},"type":"${v.type}","capacity":${v.capacity},""" +
            """"root_categories":[${category?.let { """{"id":${it.id},"label":${json(it.name)}}""" } ?: ""}],""" +
            """"packet":{"id":${json(v.packetId)},"label":${json(label)},"type":"base"}}"""
    }

    private fun pricing(ids: List<String>): String? {
        val topUp = ids.firstNotNullOfOrNull { id -> StubServerWalletDetails.topUpOffers.firstOrNull { it.productId == id } }
        val vases = ids.mapNotNull { id -> vasPrices[id]?.let { id to it } }
        val variant = ids.firstNotNullOfOrNull { packetVariant(it) }
        val known = vases.size + listOfNotNull(topUp, variant).size
        if (known == 0 || known < ids.size) return null
        val total = (topUp?.amount ?: 0) + vases.sumOf { it.second.second } + (variant?.amount ?: 0)
        val products = listOfNotNull(
            variant?.let(::packetVariantJson),
            topUp?.let { """"topupaccount":{"product_id":${json(it.productId)},"label":${json("Top up €${it.amount}")}}""" },
            vases.takeIf { it.isNotEmpty() }?.let { list ->
                """"vas_list":[""" + list.joinToString(",") { (id, v) -> """{"product_id":${json(id)},"type":"vas","label":${json(v.first)}}""" } + "]"
            },
        ).joinToString(",")
        val prices = listOfNotNull(
            variant?.let { """"packet_variant":{"product_id":${json(it.id)},"total":{"regular":${money(it.amount)}},"unit":{"regular":${money(it.amount / it.capacity)}}}""" },
            topUp?.let { """"topupaccount":{"product_id":${json(it.productId)},"regular":${money(it.amount)}}""" },
            vases.takeIf { it.isNotEmpty() }?.let { list ->
                """"vas_list":[""" + list.joinToString(",") { (id, v) -> """{"product_id":${json(id)},"regular":${money(v.second)}}""" } + "]"
            },
        ).joinToString(",")
        val regular = providers.mapIndexed { i, (id, title) ->
            """{"id":${json(id)},"title":${json(title)},"icon_name":${json(id)},"enabled":true,"default":${i == 0},""" +
                """"total_price":{"regular":${money(total)}},"pricing":{$prices},"invoice_data_required":$invoiceDataRequired}"""
        }
        return """{"data":{"user":{"wallet_credits":"€0"},"products":{$products},"providers":{"regular":[${regular.joinToString(",")}]}},""" +
            """"metadata":{"show_discount":false}}"""
    }

    fun register(server: StubServer) {
        server.route("GET", "(/.*)?/pricing/?") { request, _ ->
            // Every product asked for (the query map keeps one value a key).
            val ids = request.rawQuery.split('&').map { it.split('=', limit = 2) }
                .filter { java.net.URLDecoder.decode(it[0], "UTF-8") == "product_ids[]" && it.size == 2 }
                .map { java.net.URLDecoder.decode(it[1], "UTF-8") }
            pricing(ids)?.let { StubResponse(200, it) } ?: StubResponse(404, """{"error":"unknown product"}""")
        }
        // Not the delivery payments' /payment/transaction.
        server.route("POST", "(?!/payment/)(/.*)?/transaction/?") { request, _ ->
            val codes = Regex("\"code\"\\s*:\\s*\"([^\"]*)\"").findAll(request.body).map { it.groupValues[1] }.toList()
            val provider = Regex("\"provider\"\\s*:\\s*\"([^\"]*)\"").find(request.body)?.groupValues?.get(1)
            if (codes.isEmpty() || provider.isNullOrEmpty()) {
                return@route StubResponse(400, """{"error":"products and provider required"}""")
            }
            val transaction = Transaction(nextId.getAndIncrement(), codes, provider)
            transactions[transaction.id] = transaction
            StubResponse(200, """{"action":"redirect","transaction_id":${transaction.id}}""")
        }
        // The satisfaction survey after a bought promotion: asked once a promotion was paid.
        server.route("GET", "(/.*)?/surveyfeed/csat-vas-eligible/?") { _, _ ->
            StubResponse(200, """{"is_eligible":${transactions.values.any { t -> t.paid && t.codes.any { it in vasPrices } }}}""")
        }
        server.route("GET", "(/.*)?/transaction/(\\d+)/user-status/?") { _, match ->
            val transaction = transactions[match.groupValues[2].toInt()]
                ?: return@route StubResponse(404, """{"error":"not found"}""")
            StubResponse(
                200,
                if (transaction.paid) {
                    """{"status":"success","title":${json("Payment received")},"subtitle":${json("Your products are active.")}}"""
                } else {
                    """{"status":"error","title":${json("Payment not completed")},""" +
                        """"subtitle":${json("We have not received your payment. Nothing was charged.")}}"""
                },
            )
        }
    }
}
