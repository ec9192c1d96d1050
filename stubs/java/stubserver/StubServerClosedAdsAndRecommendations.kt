package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/*
 * The stand-in server's answer to the job ad page's apply check (ApplyValidation) for job ads that are
 * closed: the candidate may not apply, with the error AD_NOT_VALID (other ads fall through to
 * StubServerSkillsAndApplyCheck: no errors); and the job ads recommended to the candidate (RecommendationsV2).
 */
object StubServerClosedAdsAndRecommendations {
    /** Ids of the job ads that are closed to applications (none unless a test closes one). */
    val closedAds = mutableSetOf<String>()

    /** The job ads recommended to the candidate, id to title (none unless a test adds some). */
    val recommendations = linkedMapOf<String, String>()

    private fun recommendation(id: String, title: String) = """{"adId":"$id","ad":{"addedAt":"2026-12-01T10:00:00.000+0000","title":"$title","location":{"city":{"name":"Lisboa"},"district":null},""" +
        """"salary":null,"parameters":[]},"source":"cp","__typename":"Recommendation"}"""

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            if ("query CandidateProfileRecommendationsV2Query(" in body) {
                val list = synchronized(recommendations) { recommendations.map { (id, title) -> recommendation(id, title) } }
                return@route StubResponse(200, """{"data":{"candidateProfile":{"recommendations":${list.joinToString(",", "[", "]")},"__typename":"CandidateProfile"}}}""")
            }
            if ("query ApplyValidation(" !in body) return@route null
            val adId = Json.parseToJsonElement(body).jsonObject["variables"]?.jsonObject?.get("adID")?.jsonPrimitive?.contentOrNull
            if (synchronized(closedAds) { adId in closedAds }) StubResponse(200, """{"data":null,"errors":[{"message":"AD_NOT_VALID"}]}""") else null
        }
    }
}
