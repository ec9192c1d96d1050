package stubserver

/*
 * Stands in for what the wallet's screens read besides the wallet summary
 * (StubServerWalletSummary): the post-paid user's monthly limit (users/me/postpaid/limits/: none,
 * 404, unless set), the top-up offers (topupaccount-list/) and the user's payments, newest first
 * (users/me/payments, by offset and limit), and the user's invoices (invoicing/invoiceslist, by
 * page: 20 a page, numbered from 1) with each invoice's PDF (invoicing/pdf/<number>), held in
 * memory.
 */
object StubServerWalletDetails {

    class Limits(val monthlyLimit: Double, val monthlySpent: Double)

    /** [bonusPoints] in whole points; the list reads the offer's raw bonus in hundredths of a point. */
    class TopUpOffer(val productId: String, val amount: Int, val bonusPoints: Int?)

    class Payment(
        val transactionId: String,
        val title: String,
        val targetName: String,
        val amount: Double,
        val currency: String,
        val createdAt: String,
        val adId: String?,
    )

    /** The user's payments, newest first. */
    val payments = mutableListOf(
        Payment("T-1002", "Top ad 7 days", "Bike", 4.99, "EUR", "2026-12-10T10:00:00Z", "1001"),
        Payment("T-1001", "Wallet top-up", "", 50.0, "EUR", "2026-11-02T09:30:00Z", null),
    )

    class Invoice(val number: String, val grossAmount: String, val issueDate: String, val dueDate: String, val paymentId: String?, val adId: String?, val adTitle: String?)

    /** The user's invoices, newest first. */
    val invoices = mutableListOf(
        Invoice("FV/2026/12/001", "€4.99", "10.12.2026", "24.12.2026", "T-1002", "1001", "Bike"),
        Invoice("FV/2026/11/001", "€50.00", "02.11.2026", "16.11.2026", "T-1001", null, null),
    )

    /** The signed-in user's post-paid limits; null: the user pays up front. */
    var postpaidLimits: Limits? = null

    val topUpOffers = mutableListOf(
        TopUpOffer("topup_10", 10, null),
        TopUpOffer("topup_50", 50, 5),
        TopUpOffer("topup_100", 100, 15),
    )

    fun register(server: StubServer) {
        server.route("GET", "(/.*)?/users/me/postpaid/limits/?") { _, _ ->
            val limits = postpaidLimits ?: return@route StubResponse(404, """{"error":{"status":404,"title":"Not found"}}""")
            StubResponse(
                200,
                """{"monthly_limit":${limits.monthlyLimit},"formatted_monthly_limit":"€${"%.2f".format(java.util.Locale.ROOT, limits.monthlyLimit)}",""" +
                    """"monthly_spent":${limits.monthlySpent},"formatted_monthly_spent":"€${"%.2f".format(java.util.Locale.ROOT, limits.monthlySpent)}"}""",
            )
        }
        server.route("GET", "(/.*)?/topupaccount-list/?") { _, _ ->
            val offers = topUpOffers.joinToString(",") { offer ->
                val bonus = offer.bonusPoints?.let { ""","bonus_credits":{"value":{"formatted":"$it","raw":${it * 100}}}""" } ?: ""
                """{"product_id":"${offer.productId}","label":"€${offer.amount}","preselected":false,""" +
                    """"pricing":{"regular":{"formatted":"€${offer.amount}","raw":${offer.amount}}}$bonus}"""
            }
            StubResponse(200, """{"data":{"topupaccount_list":[$offers]}}""")
        }
        server.route("GET", "(/.*)?/users/me/payments/?") { request, _ ->
            val offset = request.query["offset"]?.toIntOrNull() ?: 0
            val limit = request.query["limit"]?.toIntOrNull() ?: 20
            val page = payments.drop(offset).take(limit).joinToString(",") { p ->
                val ad = p.adId?.let { ""","ad":{"id":"$it"}""" } ?: ""
                """{"transaction_id":"${p.transactionId}","title":"${p.title}","target_name":"${p.targetName}",""" +
                    """"price":{"amount":${p.amount},"currency":"${p.currency}"},"created_at":"${p.createdAt}"$ad}"""
            }
            StubResponse(200, """{"data":[$page]}""")
        }
        server.route("GET", "(/.*)?/invoicing/invoiceslist/?") { request, _ ->
            val page = request.query["page"]?.toIntOrNull() ?: 1
            val items = invoices.drop((page - 1) * 20).take(20).joinToString(",") { i ->
                val details = i.paymentId?.let {
                    val ad = if (i.adId != null) ""","ad_id":"${i.adId}","ad_title":"${i.adTitle}"""" else ""
                    ""","details":{"payment_id":"$it","label":null$ad}"""
                } ?: ""","details":null"""
                """{"number":"${i.number}","gross_amount":"${i.grossAmount}","issue_date":"${i.issueDate}",""" +
                    """"due_date":"${i.dueDate}","link":"${StubServer.baseUrl}invoicing/pdf/${i.number.replace("/", "-")}"$details}"""
            }
            StubResponse(200, """{"items":[$items]}""")
        }
        server.route("GET", "(/.*)?/invoicing/pdf/.*") { _, _ -> StubResponse(200, "%PDF-1.4\n%%EOF\n", "application/pdf") }
    }
}
