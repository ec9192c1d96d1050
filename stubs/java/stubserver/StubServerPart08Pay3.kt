package stubserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/*
 * Stands in for the monetization service's transactions and the payment provider behind them (part
 * 08, job 31): POST transaction/ records a payment of the products sent (codes) with the chosen
 * provider and sends the app to the provider's page (action "redirect"); GET
 * transaction/{id}/user-status/ tells how it ended. The payment provider is not here: a payment
 * stays unpaid (status "error") unless a test marks it paid (markPaid). Data held in memory.
 */
object StubServerPart08Pay3 {

    class Transaction(val id: Int, val codes: List<String>, val provider: String, @Volatile var paid: Boolean = false)

    val transactions = ConcurrentHashMap<Int, Transaction>()
    private val nextId = AtomicInteger(7001)

    /** A test's own call: the provider confirms the payment. */
    fun markPaid(id: Int) { transactions[id]?.paid = true }

    private fun json(s: String) = "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""

    fun register(server: StubServer) {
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
