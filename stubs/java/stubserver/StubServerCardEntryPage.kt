package stubserver

import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

/*
 * Stands in for the card provider's card-entry page (a billing service; AddCardFragment),
 * which the setting delivery_add_card_url points at: a plain form that window.addCardSubmit() (the
 * app's JS_VALIDATE_FORM) posts. A 16-digit number is kept and the page goes on to
 * success?id=<card id>&uuid=<the card's JSON {"id","cvv"} in URL-safe Base64> (a seller's page reads
 * id, a buyer's uuid); another number goes to error?code=INVALID_CARD, a number kept already to
 * error?code=DUPLICATED_CARD. Only a card is recorded here: nothing is paid.
 */
object StubServerCardEntryPage {

    /** The cards entered, by id: their numbers. */
    val cards = ConcurrentHashMap<String, String>()

    private const val PAGE = """<html><body><form method="post">
<input name="number"><input name="cvv"><button type="button" onclick="addCardSubmit()">OK</button></form>
<script>window.addCardSubmit = function() { document.forms[0].submit(); };</script></body></html>"""

    fun register(server: StubServer) {
        server.route("GET", "/card-entry/") { _, _ -> StubResponse(200, PAGE, "text/html") }
        server.route("POST", "/card-entry/") { request, _ ->
            val form = request.body.split('&').associate {
                val (k, v) = it.split('=', limit = 2) + ""
                k to URLDecoder.decode(v, "UTF-8")
            }
            val number = form["number"].orEmpty()
            val next = synchronized(cards) {
                when {
                    !number.matches(Regex("\\d{16}")) -> "error?code=INVALID_CARD"
                    number in cards.values -> "error?code=DUPLICATED_CARD"
                    else -> {
                        val id = "new${cards.size + 1}"
                        cards[id] = number
                        val card = """{"id":"$id","cvv":"${form["cvv"].orEmpty()}"}"""
                        "success?id=$id&uuid=" + Base64.getUrlEncoder().withoutPadding().encodeToString(card.toByteArray())
                    }
                }
            }
            StubResponse(200, "<script>location.replace('${StubServer.baseUrl}card-entry/$next')</script>", "text/html")
        }
    }
}
