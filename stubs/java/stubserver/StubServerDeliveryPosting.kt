package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * Stands for the delivery service's side of posting (the posting form's delivery section):
 * the seller config (GET /payment/config/ad/seller), the weight prediction (none known: an empty
 * answer) and each ad's delivery settings, kept as the app sends them (PUT /payment/ad/{id}) and
 * read back (GET /payment/ad/{id}/seller).
 */
object StubServerDeliveryPosting {

    /** Bicycles (category 87) go with delivery for 1..10000 EUR: a weight class to pick, and whether to sell more than one. */
    @Volatile
    var sellerConfig = """{"categories":[{"id":87,"defaultWeight":2,"commissions":{"private":{"percent":5.0}}}],""" +
        """"rules":[{"type":"price","key":"price","min":1,"max":10000,"categories":["87"]}],""" +
        """"parameters":[{"type":"weight_selector","key":"weight","label":"Parcel weight","weights":[""" +
        """{"value":2,"label":"Up to 2 kg","min":0,"max":2},{"value":10,"label":"Up to 10 kg","min":3,"max":10}]},""" +
        """{"type":"checkboxes","key":"allowedQuantity","label":"Quantity","limitQuantity":true,""" +
        """"items":[{"value":"1","label":"One","isSelected":true},{"value":"many","label":"More than one"}]}]}"""

    /** Ad id -> its delivery settings (weight, stock, allowedQuantity), as last sent. */
    val adSettings = ConcurrentHashMap<String, String>()

    fun register(server: StubServer) {
        server.route("GET", "/payment/config/ad/seller") { _, _ -> StubResponse(200, sellerConfig) }
        server.route("POST", "/payment/ad/weight-prediction") { _, _ -> StubResponse(200, "{}") }
        server.route("GET", "/payment/ad/([^/]+)/seller") { _, match ->
            StubResponse(200, adSettings[match.groupValues[1]] ?: "{}")
        }
        server.route("PUT", "/payment/ad/([^/]+)") { request, match ->
            adSettings[match.groupValues[1]] = request.body
            StubResponse(200, "{}")
        }
    }
}
