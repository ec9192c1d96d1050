package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * The stand-in server's DAC7 tax status (Dac7Api, dac7/v1/accounts/tax-status) for the orders
 * overview's banner: the status each user's tax data is in, by the user the request's token names.
 */
object StubServerDac7TaxStatus {

    /** A user's DAC7 status (TAX_OBLIGATION_IS_REQUIRED, ..._WAS_NOT_SUBMITTED, ...), by when and where to send the data. */
    class TaxStatus(val value: String, val expirationDate: String? = null, val formUrl: String? = null)

    /** The statuses by user; a user not held needs to send no DAC7 data. Tests set their own. */
    val taxStatuses = ConcurrentHashMap<String, TaxStatus>()

    private fun quoted(value: String?) = value?.let { "\"$it\"" } ?: "null"

    fun register(server: StubServer) {
        server.route("GET", "/dac7/v1/accounts/tax-status") { request, _ ->
            request.headers["Authorization"] ?: return@route StubResponse(401, """{"error":"invalid_token"}""")
            val status = taxStatuses[request.user] ?: TaxStatus("TAX_OBLIGATION_IS_NOT_NEEDED")
            StubResponse(
                200,
                """{"data":{"status":{"value":"${status.value}","expiration_date":${quoted(status.expirationDate)},""" +
                    """"form_url":${quoted(status.formUrl)}},"articles":{}}}""",
            )
        }
    }
}
