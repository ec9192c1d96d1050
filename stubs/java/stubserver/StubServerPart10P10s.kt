package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/*
 * The stand-in server's answer to the job ad page's apply check (ApplyValidation) for job ads that are
 * closed: the candidate may not apply, with the error AD_NOT_VALID. Other ads fall through to
 * StubServerPart11 (no errors).
 */
object StubServerPart10P10s {
    /** Ids of the job ads that are closed to applications (none unless a test closes one). */
    val closedAds = mutableSetOf<String>()

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            if ("query ApplyValidation(" !in body) return@route null
            val adId = Json.parseToJsonElement(body).jsonObject["variables"]?.jsonObject?.get("adID")?.jsonPrimitive?.contentOrNull
            if (synchronized(closedAds) { adId in closedAds }) StubResponse(200, """{"data":null,"errors":[{"message":"AD_NOT_VALID"}]}""") else null
        }
    }
}
