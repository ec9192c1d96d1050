package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/*
 * Stands in for the monetization service's invoice data of the user, Romania's (the
 * pay screen's invoice form): GET users/me/ro/invoice-data/ answers the data held with the form's
 * number templates (no prefixes); PUT keeps the data sent (the form's snake_case keys: names, contact,
 * city_id, address, company_name/nip/regon as text) and answers 204. Held in memory.
 */
object StubServerInvoiceData {

    /** The user's invoice data by wire key; a private person in Cluj-Napoca until a PUT changes it. */
    val data = mutableMapOf<String, String?>("type" to "private", "city" to "Cluj-Napoca", "city_id" to "1")

    private val textKeys = listOf("type", "first_name", "last_name", "phone", "email", "address", "city", "city_id", "district", "district_id")

    fun register(server: StubServer) {
        server.route("GET", "(/.*)?/users/me/ro/invoice-data/?") { _, _ ->
            val fields = textKeys.mapNotNull { key -> data[key]?.let { "${JsonPrimitive(key)}:${JsonPrimitive(it)}" } }.joinToString(",")
            StubResponse(
                200,
                """{"data":{$fields},"metadata":{"validated":false,"templates":{"company_name":{"template":"{prefix} {value}"},""" +
                    """"vat_no":{"template":"{prefix}{value}"},"registration_no":{"template":"{prefix1}{prefix2}/{value}/{postfix}"}}}}""",
            )
        }
        server.route("PUT", "(/.*)?/users/me/ro/invoice-data/?") { request, _ ->
            data.putAll(Json.parseToJsonElement(request.body).jsonObject.mapValues { it.value.jsonPrimitive.contentOrNull })
            StubResponse(204, "")
        }
    }
}
