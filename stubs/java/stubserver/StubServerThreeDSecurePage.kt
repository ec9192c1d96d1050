package stubserver

import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/*
 * Stands in for the card provider's 3-D Secure step (a billing service; the buyer's checkout). With the
 * setting threeDSecure on, the status of a card payment not yet through the page is
 * needs_confirmation: a 3ds confirmation whose page is the plain form at uapay/3ds, and whose
 * return is uapay/3ds/done?id=<payment>. The form's answer goes on to the app's TermUrl, which goes
 * on to the return the app waits for. Passing the page pays nothing: the status then stays
 * StubServerBuyerCheckout's "rejected", unless a test's own call put the payment in [paid].
 */
object StubServerThreeDSecurePage {

    /** The setting: card payments ask for 3-D Secure. */
    @Volatile
    var threeDSecure = true

    /** Payments whose 3-D Secure page was passed. */
    val passed: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Payments set paid; only a test's own call adds one. */
    val paid: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private fun form(body: String) = body.split('&').filter { '=' in it }.associate {
        val (k, v) = it.split('=', limit = 2)
        k to URLDecoder.decode(v, "UTF-8")
    }

    fun register(server: StubServer) {
        server.route("POST", "/uapay/api/payments/show/?") { request, _ ->
            val id = Regex("\"paymentId\"\\s*:\\s*\"([^\"]*)\"").find(request.body)?.groupValues?.get(1).orEmpty()
            val base = StubServer.baseUrl
            when {
                id in paid -> StubResponse(200, """{"status":200,"data":{"status":"finished"}}""")
                threeDSecure && id !in passed -> StubResponse(200, """{"status":200,"data":{"status":"needs_confirmation",""" +
                    """"confirmation":{"type":"3ds","url":"${base}uapay/3ds","form":{"MD":"$id"}},""" +
                    """"redirect":{"url":"${base}uapay/3ds/done","params":{"id":"$id"}}}}""")
                else -> null
            }
        }
        // The page: the app posts MD and TermUrl; the code's form posts them on to uapay/3ds/confirm.
        server.route("POST", "/uapay/3ds") { request, _ ->
            val f = form(request.body)
            StubResponse(200, """<html><body><form method="post" action="3ds/confirm"><input name="code">""" +
                """<input type="hidden" name="MD" value="${f["MD"].orEmpty()}"><input type="hidden" name="TermUrl" value="${f["TermUrl"].orEmpty()}">""" +
                """<button>OK</button></form></body></html>""", "text/html")
        }
        server.route("POST", "/uapay/3ds/confirm") { request, _ ->
            val f = form(request.body)
            passed += f["MD"].orEmpty()
            StubResponse(200, "<script>location.replace('${f["TermUrl"].orEmpty()}')</script>", "text/html")
        }
        // The TermUrl goes on to the app's return (its redirect); the return itself is a blank page.
        server.route("GET", "/uapay/3ds/done") { request, _ ->
            StubResponse(200, request.query["redirect"]?.let { "<script>location.replace('$it')</script>" } ?: "", "text/html")
        }
    }
}
