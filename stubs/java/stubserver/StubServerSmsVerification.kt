package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.random.Random

/*
 * Stands in for the phone verification by SMS: user/smsverification/request
 * makes a new six-digit code for the phone it is given and keeps it (no SMS leaves: a test reads
 * it with [codeSentTo]); user/smsverification/verify checks a code against the one last made for
 * the same user (by the request's Authorization) and, when it matches, counts the phone verified
 * and lets the ads that waited for it (StubServerSmsVerificationCheck's sms-verification check) be acted on.
 */
object StubServerSmsVerification {
    private class Pending(val phone: String, val code: String)

    private val pending = mutableMapOf<String, Pending>()
    private val sent = mutableMapOf<String, String>()
    val verifiedPhones = mutableSetOf<String>()

    /** Ads whose owner must verify a phone by SMS before acting on them (seed data; none by default). */
    val adsWaitingForSms = mutableSetOf<Int>()

    fun needsSms(adId: Int): Boolean = synchronized(this) { adId in adsWaitingForSms }

    /** The last code made for this phone (country code and number, e.g. "+351912345678"). */
    fun codeSentTo(phone: String): String? = synchronized(this) { sent[phone] }

    fun reset() = synchronized(this) {
        pending.clear(); sent.clear(); verifiedPhones.clear(); adsWaitingForSms.clear()
    }

    private fun error(detail: String) =
        StubResponse(400, """{"error":{"status":"400","title":"Bad request","detail":"$detail"}}""")

    private fun fields(body: String): Map<String, String> =
        runCatching { Json.parseToJsonElement(body).jsonObject.mapValues { it.value.jsonPrimitive.content } }.getOrDefault(emptyMap())

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/user/smsverification/request/?") { request, _ ->
            val fields = fields(request.body)
            val number = fields["phone"].orEmpty().filter { it.isDigit() }
            if (number.isEmpty()) return@route error("Give a phone number")
            val phone = "+" + fields["countryCode"].orEmpty().filter { it.isDigit() } + number
            val code = Random.nextInt(0, 1_000_000).toString().padStart(6, '0')
            synchronized(this) {
                pending[request.headers["Authorization"].orEmpty()] = Pending(phone, code)
                sent[phone] = code
            }
            StubResponse(200, """{"data":{"status":"ok","phone":"$phone","verificationStatus":"pending","reachedSentLimit":false}}""")
        }
        server.route("POST", "(/.*)?/user/smsverification/verify/?") { request, _ ->
            val code = fields(request.body)["code"].orEmpty().trim()
            val user = request.headers["Authorization"].orEmpty()
            synchronized(this) {
                val waiting = pending[user] ?: return@route error("Ask for a code first")
                if (waiting.code != code) return@route error("Wrong code")
                pending.remove(user)
                verifiedPhones += waiting.phone
                adsWaitingForSms.clear()
                StubResponse(200, """{"data":{"status":"ok","phone":"${waiting.phone}","verificationStatus":"verified"}}""")
            }
        }
    }
}
